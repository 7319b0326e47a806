package com.prirara.BlackPink.LiveChatCall.lisa.Waiting;

import android.app.Activity;
import android.os.Bundle;

import com.prirara.BlackPink.LiveChatCall.lisa.R;

/**
 * Video call screen that ChatRoom opens: shows the contact being called.
 */
public class WaintingVideo extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_video);
    }
}
