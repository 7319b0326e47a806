package com.prirara.BlackPink.LiveChatCall.lisa.Waiting;

import android.os.Bundle;

import com.prirara.BlackPink.LiveChatCall.lisa.R;

import d.d_2;

/**
 * Video call screen that ChatRoom opens: shows the contact being called.
 */
public class WaintingVideo extends d_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waiting_video);
    }
}
