package com.prirara.BlackPink.LiveChatCall.lisa.Waiting;

import android.app.Activity;
import android.os.Bundle;

import com.prirara.BlackPink.LiveChatCall.lisa.R;

/**
 * Voice call screen that ChatRoom opens: shows the contact being called.
 */
public class WaitingCall extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_call);
    }
}
