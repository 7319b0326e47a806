package d;

import android.app.Activity;

/**
 * Base activity of the app's screens.
 */
public class d_2 extends Activity {
}
