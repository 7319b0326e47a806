package com.prirara.BlackPink.LiveChatCall.lisa.MyApplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

/**
 * The application: keeps the activity that attached itself last and the player of the sound
 * that plays now.
 */
public class ApplicationHelper extends Application {
    public static MediaPlayer player;
    public Activity activity;

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Plays a raw sound resource, in place of the one that plays now.
     */
    public static void playSound(Context context, int sound) {
        stopSound();
        player = MediaPlayer.create(context, sound);
        player.start();
    }

    public static void stopSound() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
