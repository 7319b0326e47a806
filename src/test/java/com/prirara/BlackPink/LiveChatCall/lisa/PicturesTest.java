/*
 * Robolectric tests for picture bubbles: the contact's picture reply and a photo that the user
 * takes with the camera. They advance the main looper with Device.wait and poll loaded() until
 * Picasso, which loads off the main thread, sets a BitmapDrawable. The camera test acts as the
 * camera app: it writes a resource's bytes to the FileProvider uri taken from the capture intent
 * and then returns RESULT_OK.
 */
package com.prirara.BlackPink.LiveChatCall.lisa;

import static com.prirara.BlackPink.LiveChatCall.lisa.Device.app;
import static com.prirara.BlackPink.LiveChatCall.lisa.Device.last;
import static com.prirara.BlackPink.LiveChatCall.lisa.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.chat.ChatText;

import com.prirara.BlackPink.LiveChatCall.lisa.Activities.ChatRoom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    private ChatRoom chat;

    @Before
    public void start() throws Exception {
        chat = Device.start();
    }

    /** Waits, in small steps, for Picasso to set the picture; returns its bitmap. */
    private Bitmap loaded(ImageView picture) throws InterruptedException {
        // Each step runs 10 ms of main looper time and then sleeps 40 ms of real time for the
        // background load, for at most 300 steps; if no bitmap appears, the cast below throws and
        // the test fails.
        for (int i = 0; i < 300 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            Device.wait(10);
            Thread.sleep(40);
        }
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    private void assertSize(Bitmap bitmap) {
        // Loaded pictures must be resized to _170sdp by _180sdp pixels.
        assertEquals(app().getResources().getDimensionPixelSize(R.dimen._170sdp), bitmap.getWidth());
        assertEquals(app().getResources().getDimensionPixelSize(R.dimen._180sdp), bitmap.getHeight());
    }

    private void assertBubble(View row, int color) {
        assertEquals(app().getColor(color), ((GradientDrawable) row.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void pictureReplyShowsTheContactsPicture() throws Exception {
        // After send10 the contact shows "sending...", and after 6 s its last row is the
        // cameraReply text.
        chat.send10.performClick();
        assertEquals("sending...", chat.mTyping.getText().toString());
        Device.wait(6000);
        assertEquals(ChatText.BotMessages.cameraReply, text(last(chat.mLinearLayout, 0)));

        // 6 s later a picture bubble is added: progress shows, the picture stays hidden and the
        // bubble has the receiver colour while loading.
        Device.wait(6000);
        ViewGroup bubble = (ViewGroup) last(chat.mLinearLayout, 0);
        ImageView picture = (ImageView) bubble.getChildAt(0);
        View progress = bubble.getChildAt(1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, picture.getVisibility());
        assertBubble(bubble, R.color.receiver);
        Bitmap bitmap = loaded(picture);
        assertSize(bitmap);
        // The bitmap's shadow description names sender_img2 as its source.
        assertTrue(shadowOf(bitmap).getDescription().startsWith("Bitmap for resource:" + app().getPackageName() + ":drawable/sender_img2 "));

        // 8 s later the progress hides, the picture shows, and the bubble switches to
        // bg_image_sender.
        Device.wait(8000);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertBubble(bubble, R.color.bg_image_sender);
        assertEquals("sending...", chat.mTyping.getText().toString());

        // 4 s later memoryPhoto arrives as the last row and the status returns to online.
        Device.wait(4000);
        assertEquals(ChatText.LisaMessages.memoryPhoto, text(last(chat.mLinearLayout, 0)));
        assertEquals("online", chat.mTyping.getText().toString());
    }

    @Test
    public void cameraPhotoIsSentAndTheContactAnswers() throws Exception {
        // A camera handler is installed so that the capture intent resolves and "Open Camera" is
        // shown.
        Device.install(MediaStore.ACTION_IMAGE_CAPTURE, null, null);
        File old = new File(chat.getExternalCacheDir(), "camera/old.jpg");
        old.getParentFile().mkdirs();
        assertTrue(old.createNewFile());
        chat.send1.performClick();
        chat.camera_btn.performClick();
        // Tapping the camera button must delete the stale file in the camera folder.
        assertFalse(old.exists());
        assertEquals("Open Camera", ShadowToast.getTextOfLatestToast());

        // The camera app writes its photo to the uri it was handed and answers RESULT_OK.
        Intent capture = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri must use the app's FileProvider authority, package name plus ".provider",
        // and a path like /camera/123.jpg.
        assertEquals(app().getPackageName() + ".provider", output.getAuthority());
        assertTrue(output.getPath().matches("/camera/\\d+\\.jpg"));
        try (InputStream in = app().getResources().openRawResource(R.drawable.sender_img1);
             OutputStream out = app().getContentResolver().openOutputStream(output)) {
            out.write(in.readAllBytes());
        }
        int rows = chat.mLinearLayout.getChildCount();
        // Delivers RESULT_OK with no data; the photo is read from the uri written above.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);

        // The result adds two rows, the last being the photo bubble with the photo hidden while it
        // loads.
        assertEquals(rows + 2, chat.mLinearLayout.getChildCount());
        ViewGroup bubble = (ViewGroup) last(chat.mLinearLayout, 0);
        ImageView photo = (ImageView) bubble.getChildAt(0);
        assertEquals(View.GONE, photo.getVisibility());
        Bitmap bitmap = loaded(photo);
        assertSize(bitmap);
        // The shadow description must show a 90 degree rotation applied to the photo.
        assertTrue(shadowOf(bitmap).getDescription().contains("rotate=90.0"));

        Device.wait(8000);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, bubble.getChildAt(1).getVisibility());
        assertBubble(bubble, R.color.bg_image_sender);
        // 8 s later the photo is shown, the progress is gone and the contact shows "Typing...".
        assertEquals("Typing...", chat.mTyping.getText().toString());

        // 16 s later one of the replyPictures texts is the last row, the status is online again
        // and two more rows have been added.
        Device.wait(16000);
        assertTrue(Arrays.asList(ChatText.BotMessages.replyPictures).contains(text(last(chat.mLinearLayout, 0))));
        assertEquals("online", chat.mTyping.getText().toString());
        assertEquals(rows + 4, chat.mLinearLayout.getChildCount());
    }

    @Test
    public void cameraWithoutCameraAppSaysSo() {
        // With no camera app installed, a toast says so and nothing is started for a result.
        chat.camera_btn.performClick();
        assertEquals("Can't Open Camera", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivityForResult());
    }
}
