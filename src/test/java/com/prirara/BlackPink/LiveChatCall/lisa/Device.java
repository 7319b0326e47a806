package com.prirara.BlackPink.LiveChatCall.lisa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.prirara.BlackPink.LiveChatCall.lisa.Activities.ChatRoom;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * The device's part, which Robolectric leaves to the tests: what Android does at start (manifest
 * providers, media that plays, no activity for an intent that nothing takes) and the other apps.
 */
final class Device {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as its launcher icon does. */
    static ChatRoom start() throws ReflectiveOperationException {
        // Each start is a new process on a device: FileProvider's static cache of folders is empty.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        shadowOf(app()).checkActivities(true);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(ChatRoom.class, launch).setup().get();
    }

    /** Installs another app with an activity that takes the action, with the scheme or type. */
    static void install(String action, String scheme, String type) throws Exception {
        ComponentName component = new ComponentName("other." + action, "other.Main");
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = type == null ? new IntentFilter(action) : new IntentFilter(action, type);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Lets the given time pass on the main thread. */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View last(ViewGroup group, int fromEnd) {
        return group.getChildAt(group.getChildCount() - 1 - fromEnd);
    }

    /** The text of a chat bubble: its first view. */
    static String text(View bubble) {
        return ((TextView) ((ViewGroup) bubble).getChildAt(0)).getText().toString();
    }
}
