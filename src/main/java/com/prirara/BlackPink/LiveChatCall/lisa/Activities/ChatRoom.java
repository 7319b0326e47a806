/*
 * Runs a scripted chat screen in which each of thirty reply buttons posts its fixed ChatText
 * string as a user bubble, hides itself and queues a delayed bot answer, while a status label
 * moves between "sending..." and "online". The bubble builders (addSenderMessage,
 * addReceiverMessage, receiveImage, addSenderImage) append rows to mLinearLayout and share the
 * currentRow, bodyMessage and timeText fields, so each call overwrites what the previous one left
 * there. Timed answers go through the shared handler, which stopAndClear() empties when the screen
 * is left through its own buttons or back, before a repeat and before a camera capture. When the
 * last reply button is gone, showActionsIfDone reveals repeat, call, video, rate and share, and
 * onRepeat brings the buttons back. A camera capture is written through a FileProvider URI into a
 * camera folder of the external cache and shown as a user picture bubble when the result returns.
 */
package com.prirara.BlackPink.LiveChatCall.lisa.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.chat.ChatText;

import com.prirara.BlackPink.LiveChatCall.lisa.MyApplication.ApplicationHelper;
import com.prirara.BlackPink.LiveChatCall.lisa.R;
import com.prirara.BlackPink.LiveChatCall.lisa.Waiting.WaintingVideo;
import com.prirara.BlackPink.LiveChatCall.lisa.Waiting.WaitingCall;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import com.squareup.picasso.Picasso;

/**
 * Acts as its own click listener: the header views, the end-of-script actions and all thirty reply
 * buttons route to onClick, which tells them apart only by view id.
 */
public class ChatRoom extends Activity implements View.OnClickListener {
    /**
     * Milliseconds from a reply-button tap until the status label shows "sending..."; it changes
     * only that label, while the answer itself waits for replyDelay.
     */
    public int sendingDelay = 3000;
    /**
     * Milliseconds from a tap until the scripted answer appears and the label returns to "online".
     * It must stay above sendingDelay, or the "sending..." runnable would run after the answer and
     * leave that text showing.
     */
    public int replyDelay = 6000;
    /**
     * Computed once at construction from replyDelay's initial value: 6000 + 2000 = 8000 ms.
     * Assigning replyDelay later does not update it. It sets how long picture bubbles show a
     * progress bar and scales the picture-script timings in onClick and addSenderImage.
     */
    public int imageDelay = replyDelay + 2000;
    /**
     * Name of the file the camera is asked to write, set by openCamera and read back in
     * onActivityResult to rebuild the same URI. Being static, one value is shared by every
     * ChatRoom instance in the process.
     */
    public static String cameraFileName;
    /**
     * repeat, call2, video2, rateIcon and shareIcon form the group that showActionsIfDone reveals
     * and onRepeat hides again; mCall, mVideo, camera_btn and mBack only lead to their onClick
     * cases.
     */
    public ImageView mCall, mVideo, camera_btn, mBack, repeat, shareIcon, call2, video2, rateIcon;
    /**
     * Avatar view of the most recent profile row; each addReceiverImageRow or addSenderProfileRow
     * call replaces it.
     */
    public CircleImageView profileImage;
    /**
     * bodyMessage and timeText point at the views of the last bubble built, not at fixed views.
     * mTyping is the status label the timed runnables switch between "sending...", "Typing..." and
     * "online".
     */
    public TextView mName, mTyping, bodyMessage, timeText;
    /**
     * Scrolls over mLinearLayout; scrollTo() moves it to the bottom after each appended row.
     */
    public ScrollView mScrollView;
    /**
     * Vertical list that every chat row is appended to in call order; nothing in this class
     * removes rows, so a repeat keeps the earlier conversation above the new one.
     */
    public LinearLayout mLinearLayout;
    /**
     * Thirty reply buttons, each tied to one ChatText sender string by setMessage and visible, and
     * to one scripted answer in onClick. The declaration order is not numeric: send29 and send30
     * sit before send19.
     */
    public Button send1, send2, send3, send4, send5, send6, send7, send9, send8, send10, send11,
            send12, send13, send14, send15, send16, send17, send18, send29, send30,
            send19, send20, send21, send22, send23, send24, send25, send26, send27, send28;
    /**
     * Keeps only the last animation loaded by show(); each show() call loads a fresh bottom_up
     * instance, so views never share one running animation.
     */
    public Animation animation;
    /**
     * Every scripted reply is posted on this handler, so stopAndClear() can cancel all of them at
     * once. Runnables posted on a new Handler() elsewhere are not cancelled by stopAndClear().
     */
    public Handler handler = new Handler();
    /**
     * Application object cast to ApplicationHelper, assigned in onCreate, onResume and
     * attachAppHelper. The cast needs the app's application class to be ApplicationHelper,
     * otherwise ClassCastException is thrown.
     */
    public ApplicationHelper appHelper;


    /**
     * Press feedback. Shrinks to 90% and restores after 50 ms on its own Handler, so stopAndClear()
     * does not cancel the restore.
     */
    public final void bounceV(final View view) {
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                view.setScaleY(1f);
                view.setScaleX(1f);
            }
        }, 50L);
    }


    /**
     * Gives each capture a new millisecond-timestamp name, then asks for ACTION_IMAGE_CAPTURE with
     * EXTRA_OUTPUT pointing at that file. resolveActivity checks that some app can take the
     * intent, so a device without one gets a toast instead of ActivityNotFoundException. Request
     * code 0 is the value onActivityResult matches.
     */
    public final void openCamera() {
        cameraFileName = System.currentTimeMillis() + ".jpg";

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraUri(cameraFileName));
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            Toast.makeText(getApplicationContext(), "Open Camera", Toast.LENGTH_SHORT).show();
            startActivityForResult(cameraIntent, 0);
        } else {
            Toast.makeText(getApplicationContext(), "Can't Open Camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a successful result with request code 0 adds a picture; a cancelled capture adds
     * nothing. The image is read from the URI rebuilt from cameraFileName, because with
     * EXTRA_OUTPUT the camera writes the photo to that file rather than returning it in data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 0) {
                addSenderImage(getCameraUri(cameraFileName));
            }
        }
    }


    /**
     * Creates the camera folder under the external cache if missing and returns a content URI for
     * a file in it. The file itself is not created here; the camera app writes it.
     */
    public final Uri getCameraUri(String filename) {
        File path = new File(getExternalCacheDir(), "camera");
        if (!path.exists()) path.mkdirs();
        File image = new File(path, filename);
        // The authority is the package name plus ".provider"; it must match a FileProvider
        // declared with a path covering this folder, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", image);
    }

    /**
     * Re-reads the application object and passes this activity to
     * ApplicationHelper.attachActivity. onClick calls it on the call, video and repeat paths, on
     * some of them both before and after startActivity.
     */
    public void attachAppHelper() {
        appHelper = (ApplicationHelper) getApplicationContext();
        appHelper.attachActivity(this);
    }

    /**
     * True while any reply button is not GONE. INVISIBLE still counts as showing, so only GONE
     * buttons let the end actions appear. Buttons that visible() hid for having empty text are
     * GONE and do not hold the actions back.
     */
    private boolean isAnyVisible() {

        return (send1.getVisibility() != View.GONE
                || send2.getVisibility() != View.GONE
                || send3.getVisibility() != View.GONE
                || send4.getVisibility() != View.GONE
                || send5.getVisibility() != View.GONE
                || send6.getVisibility() != View.GONE
                || send7.getVisibility() != View.GONE
                || send8.getVisibility() != View.GONE
                || send9.getVisibility() != View.GONE
                || send10.getVisibility() != View.GONE
                || send11.getVisibility() != View.GONE
                || send12.getVisibility() != View.GONE
                || send13.getVisibility() != View.GONE
                || send14.getVisibility() != View.GONE
                || send15.getVisibility() != View.GONE
                || send16.getVisibility() != View.GONE
                || send17.getVisibility() != View.GONE
                || send18.getVisibility() != View.GONE
                || send19.getVisibility() != View.GONE
                || send20.getVisibility() != View.GONE
                || send21.getVisibility() != View.GONE
                || send22.getVisibility() != View.GONE
                || send23.getVisibility() != View.GONE
                || send24.getVisibility() != View.GONE
                || send25.getVisibility() != View.GONE
                || send26.getVisibility() != View.GONE
                || send27.getVisibility() != View.GONE
                || send28.getVisibility() != View.GONE
                || send29.getVisibility() != View.GONE
                || send30.getVisibility() != View.GONE);
    }

    // Once every reply button is used up, bring in the repeat, call, video, rate and share actions
    public void showActionsIfDone() {
        // Checked right after the tapped button is set GONE, so the tap that removes the last
        // remaining button also reveals the actions; with only send30 left, tapping it makes
        // isAnyVisible false at once.
        if (!isAnyVisible()) {
            show(repeat);
            show(call2);
            show(video2);
            show(rateIcon);
            show(shareIcon);
        }
    }

    /**
     * Sets the header name from the chat_name string resource; mName must already be filled by
     * findViews.
     */
    public final void actionbar() {
        mName.setText(getString(R.string.chat_name));
    }


    /**
     * Loads a new bottom_up animation per call and starts it before making the view VISIBLE, so
     * every revealed view slides in whatever its earlier visibility was.
     */
    public final void show(View view) {
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Refreshes appHelper each time the screen returns to the foreground; unlike attachAppHelper
     * it does not call attachActivity.
     */
    @Override
    public void onResume() {
        appHelper = (ApplicationHelper) getApplicationContext();
        super.onResume();
    }

    /**
     * The 100 ms post gives a just-added row time to be laid out, so fullScroll(FOCUS_DOWN)
     * reaches the new bottom rather than the height before the row was added.
     */
    public void scrollTo() {
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }


    public void rate_click() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    /**
     * Builds a plain-text ACTION_SEND carrying the app name, a fixed pitch and a store link built
     * from the package name.
     */
    public final void share_click() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " : Make funny chat and prank with your friends & family" + "\n\nDownload Link : " + "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("text/plain");
        // availability() decides the branch, so startActivity runs only when at least one app can
        // receive the share; otherwise the user gets a toast.
        if (!availability(shareIntent)) {
            Toast.makeText(getApplicationContext(), "There is no app available for this task", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(shareIntent);
        }
    }

    /**
     * Last row built by any add method. addReceiverMessage and addSenderMessage first leave it on
     * the profile row and then overwrite it with the bubble row.
     */
    public TableRow currentRow;
    /**
     * Short-style local time of the last text bubble; under a US English locale a message at 15:05
     * reads "3:05 PM".
     */
    public String currentTime;

    /**
     * Resets the script: hides the five end actions and slides all thirty reply buttons back in.
     * Earlier rows stay in mLinearLayout, so the replay appends below the previous conversation.
     */
    public final void onRepeat() {
        hide(repeat);
        hide(call2);
        hide(video2);
        hide(rateIcon);
        hide(shareIcon);
        show(send1);
        show(send2);
        show(send3);
        show(send4);
        show(send5);
        show(send6);
        show(send7);
        show(send8);
        show(send9);
        show(send10);
        show(send11);
        show(send12);
        show(send13);
        show(send14);
        show(send15);
        show(send16);
        show(send17);
        show(send18);
        show(send19);
        show(send20);
        show(send21);
        show(send22);
        show(send23);
        show(send24);
        show(send25);
        show(send26);
        show(send27);
        show(send28);
        show(send29);
        show(send30);
        // Must come after the show() calls. show() makes every button VISIBLE, and visible()
        // then hides those with empty text. In the reverse order, empty buttons would show.
        visible();

    }


    /**
     * Two switches on the same id: the first handles calls, video, back, rate, share, camera and
     * repeat; the second handles the reply buttons. A click on a view from the first group also
     * reaches the second switch but matches no case there.
     */
    @Override
    public void onClick(View view) {


        switch (view.getId() /*to get clicked view id**/) {
            // Starts the call screen, cancels queued answers and sound, then finishes this chat,
            // so back from the call screen does not return to it.
            case R.id.call2:
                attachAppHelper();
                bounceV(call2);
                startActivity(new Intent(getApplicationContext(), WaitingCall.class));
                stopAndClear();
                attachAppHelper();
                finish();
                break;

            // finish() only requests closing; stopAndClear still runs within this same call, so
            // queued answers and sound are cancelled before the activity goes away.
            case R.id.mBack:
                bounceV(mBack);
                finish();
                stopAndClear();
                break;

            // Header counterpart of call2 with the same target screen, clearing and finish.
            case R.id.mCall:
                bounceV(mCall);
                startActivity(new Intent(getApplicationContext(), WaitingCall.class));
                stopAndClear();
                attachAppHelper();
                finish();
                break;

            // Opens the WaintingVideo screen; clearing before finish stops queued bot answers from
            // firing on a closing chat.
            case R.id.video2:
                attachAppHelper();
                bounceV(video2);
                startActivity(new Intent(getApplicationContext(), WaintingVideo.class));
                stopAndClear();
                attachAppHelper();
                finish();
                break;
            // Header counterpart of video2 with the same target, clearing and finish.
            case R.id.mVideo:
                bounceV(mVideo);
                startActivity(new Intent(getApplicationContext(), WaintingVideo.class));
                stopAndClear();
                attachAppHelper();
                finish();
                break;

            // Unlike the exits, rate and share do not call stopAndClear, so queued answers keep
            // running on handler while the other app is open.
            case R.id.rate_us2:
                bounceV(rateIcon);
                rate_click();
                break;
            case R.id.share_app2:
                bounceV(shareIcon);
                share_click();
                break;
            // stopAndClear runs first: it cancels queued answers and deletes earlier captures from
            // the camera folder before openCamera picks a new file name.
            case R.id.camera_btn:
                bounceV(camera_btn);
                stopAndClear();
                openCamera();
                break;
            // Clearing before onRepeat drops answers still queued from the previous run, so they
            // cannot land in the restarted script.
            case R.id.repeat:
                attachAppHelper();
                bounceV(repeat);
                stopAndClear();
                onRepeat();
                break;
        }
        // Reply-button pattern: add the user bubble, hide the button for good, check whether it
        // was the last one, then queue "sending..." at sendingDelay and the answer plus "online"
        // at replyDelay. A tap at 0 gives "sending..." at 3000 ms and the answer at 6000. Taps at
        // 0 and 1000 give labels at 3000 and 4000 and answers at 6000 and 7000, in tap order.
        switch (view.getId() /*to get clicked view id**/) {
            case R.id.send1:
                addSenderMessage(ChatText.LisaMessages.helloLisa);
                bounceV(send1);
                send1.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        addReceiverMessage(ChatText.BotMessages.friendGreeting, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send2:
                addSenderMessage(ChatText.LisaMessages.goodReply);
                bounceV(send2);
                send2.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.thanksReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send3:
                addSenderMessage(ChatText.LisaMessages.ageQuestion);
                bounceV(send3);
                send3.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.ageReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send4:
                addSenderMessage(ChatText.LisaMessages.whereFromQuestion);
                bounceV(send4);
                send4.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.usaReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            // Picture script, with "sending..." set at once instead of after sendingDelay.
            // Timeline from the tap: text answer at 6000 ms, image row with progress bar at 12000
            // (replyDelay * 2), picture revealed at 20000 (receiveImage adds imageDelay), closing
            // text and "online" at 24000 (imageDelay * 3).
            case R.id.send5:
                addSenderMessage(ChatText.LisaMessages.photosRequest);
                bounceV(send5);
                send5.setVisibility(View.GONE);
                showActionsIfDone();
                mTyping.setText("sending...");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.ofCourseReply, "");
                    }
                }, replyDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveImage(R.drawable.sender_img1);
                    }
                }, replyDelay * 2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.LisaMessages.opinionQuestion, "");
                        mTyping.setText("online");
                    }
                }, imageDelay * 3);
                break;
            case R.id.send6:
                addSenderMessage(ChatText.LisaMessages.amazingReply);
                bounceV(send6);
                send6.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.cuteReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send7:
                addSenderMessage(ChatText.LisaMessages.foodQuestion);
                bounceV(send7);
                send7.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.donutReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send8:
                addSenderMessage(ChatText.LisaMessages.songQuestion);
                bounceV(send8);
                send8.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.killLoveReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send9:
                addSenderMessage(ChatText.LisaMessages.meetReply);
                bounceV(send9);
                send9.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.happyTalkReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            // Same picture timeline as send5 with sender_img2: text at 6000 ms, image row at
            // 12000, reveal at 20000, closing text at 24000.
            case R.id.send10:
                addSenderMessage(ChatText.LisaMessages.pictureRequest);
                bounceV(send10);
                send10.setVisibility(View.GONE);
                showActionsIfDone();
                mTyping.setText("sending...");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.cameraReply, "");
                    }
                }, replyDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveImage(R.drawable.sender_img2);
                    }
                }, replyDelay * 2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.LisaMessages.memoryPhoto, "");
                        mTyping.setText("online");
                    }
                }, imageDelay * 3);
                break;
            case R.id.send11:
                addSenderMessage(ChatText.LisaMessages.pictureThanks);
                bounceV(send11);
                send11.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.welcomeReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send12:
                addSenderMessage(ChatText.LisaMessages.jokeRequest);
                bounceV(send12);
                send12.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.jokeReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send13:
                addSenderMessage(ChatText.LisaMessages.bigFanReply);
                bounceV(send13);
                send13.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.loveReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send14:
                addSenderMessage(ChatText.LisaMessages.groupQuestion);
                bounceV(send14);
                send14.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.tripReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send15:
                addSenderMessage(ChatText.LisaMessages.educationQuestion);
                bounceV(send15);
                send15.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.highSchoolReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send16:
                addSenderMessage(ChatText.LisaMessages.friendsQuestion);
                bounceV(send16);
                send16.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.friendsForeverReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send17:
                addSenderMessage(ChatText.LisaMessages.laterFarewell);
                bounceV(send17);
                send17.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.waitingReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send18:
                addSenderMessage(ChatText.LisaMessages.applicationQuestion);
                bounceV(send18);
                send18.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The package name is appended to the answer, and "true" makes that bubble
                        // clickable so a tap opens the store page through rate_click.
                        addReceiverMessage(ChatText.BotMessages.appRateReply + getPackageName(), "true");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;

            case R.id.send19:
                addSenderMessage(ChatText.LisaMessages.send19Text);
                bounceV(send19);
                send19.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send19Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send20:
                addSenderMessage(ChatText.LisaMessages.send20Text);
                bounceV(send20);
                send20.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send20Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send21:
                addSenderMessage(ChatText.LisaMessages.send21Text);
                bounceV(send21);
                send21.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send21Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send22:
                addSenderMessage(ChatText.LisaMessages.send22Text);
                bounceV(send22);
                send22.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send22Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send23:
                addSenderMessage(ChatText.LisaMessages.send23Text);
                bounceV(send23);
                send23.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send23Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send24:
                addSenderMessage(ChatText.LisaMessages.send24Text);
                bounceV(send24);
                send24.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send24Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send25:
                addSenderMessage(ChatText.LisaMessages.send25Text);

                bounceV(send25);
                send25.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send25Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send26:
                addSenderMessage(ChatText.LisaMessages.send26Text);
                bounceV(send26);
                send26.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send26Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send27:
                addSenderMessage(ChatText.LisaMessages.send27Text);
                bounceV(send27);
                send27.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send27Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);

                break;
            case R.id.send28:
                addSenderMessage(ChatText.LisaMessages.send28Text);
                bounceV(send28);
                send28.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.send28Reply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send29:
                addSenderMessage(ChatText.LisaMessages.seeAgainFarewell);
                bounceV(send29);
                send29.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.thanksChatFarewell, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;
            case R.id.send30:
                addSenderMessage(ChatText.LisaMessages.conversationFarewell);
                bounceV(send30);
                send30.setVisibility(View.GONE);
                showActionsIfDone();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTyping.setText("sending...");
                    }
                }, sendingDelay);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(ChatText.BotMessages.welcomeSpeakReply, "");
                        mTyping.setText("online");
                    }
                }, replyDelay);
                break;

        }
    }

    /**
     * Drops every runnable and message queued on handler (a null token matches all), stops sound
     * through ApplicationHelper.stopSound and deletes captured photos. Runnables posted on the
     * separate Handler instances in bounceV, receiveImage and addSenderImage are not affected.
     */
    public final void stopAndClear() {
        handler.removeCallbacksAndMessages(null);
        ApplicationHelper.stopSound();
        clearCameraCache(getApplicationContext());

    }

    // Show only the reply buttons that have a text
    public final void visible() {
        // Each button follows its string in ChatText, not its current text, so the string checked
        // here must be the one setMessage puts on that button. An empty string keeps the button
        // GONE, where isAnyVisible ignores it.
        if (!ChatText.LisaMessages.helloLisa.isEmpty()) {
            send1.setVisibility(View.VISIBLE);
        } else {
            send1.setVisibility(View.GONE);
        }

        if (!ChatText.LisaMessages.goodReply.isEmpty()) {
            send2.setVisibility(View.VISIBLE);
        } else {
            send2.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.ageQuestion.isEmpty()) {
            send3.setVisibility(View.VISIBLE);
        } else {
            send3.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.whereFromQuestion.isEmpty()) {
            send4.setVisibility(View.VISIBLE);
        } else {
            send4.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.photosRequest.isEmpty()) {
            send5.setVisibility(View.VISIBLE);
        } else {
            send5.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.amazingReply.isEmpty()) {
            send6.setVisibility(View.VISIBLE);
        } else {
            send6.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.foodQuestion.isEmpty()) {
            send7.setVisibility(View.VISIBLE);
        } else {
            send7.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.songQuestion.isEmpty()) {
            send8.setVisibility(View.VISIBLE);
        } else {
            send8.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.meetReply.isEmpty()) {
            send9.setVisibility(View.VISIBLE);
        } else {
            send9.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.pictureRequest.isEmpty()) {
            send10.setVisibility(View.VISIBLE);
        } else {
            send10.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.pictureThanks.isEmpty()) {
            send11.setVisibility(View.VISIBLE);
        } else {
            send11.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.jokeRequest.isEmpty()) {
            send12.setVisibility(View.VISIBLE);
        } else {
            send12.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.bigFanReply.isEmpty()) {
            send13.setVisibility(View.VISIBLE);
        } else {
            send13.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.groupQuestion.isEmpty()) {
            send14.setVisibility(View.VISIBLE);
        } else {
            send14.setVisibility(View.GONE);
        }

        if (!ChatText.LisaMessages.educationQuestion.isEmpty()) {
            send15.setVisibility(View.VISIBLE);
        } else {
            send15.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.friendsQuestion.isEmpty()) {
            send16.setVisibility(View.VISIBLE);
        } else {
            send16.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.laterFarewell.isEmpty()) {
            send17.setVisibility(View.VISIBLE);
        } else {
            send17.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.applicationQuestion.isEmpty()) {
            send18.setVisibility(View.VISIBLE);
        } else {
            send18.setVisibility(View.GONE);
        }

        if (!ChatText.LisaMessages.send19Text.isEmpty()) {
            send19.setVisibility(View.VISIBLE);
        } else {
            send19.setVisibility(View.GONE);
        }

        if (!ChatText.LisaMessages.send20Text.isEmpty()) {
            send20.setVisibility(View.VISIBLE);
        } else {
            send20.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.send21Text.isEmpty()) {
            send21.setVisibility(View.VISIBLE);
        } else {
            send21.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.send22Text.isEmpty()) {
            send22.setVisibility(View.VISIBLE);
        } else {
            send22.setVisibility(View.GONE);
        }

        if (!ChatText.LisaMessages.send23Text.isEmpty()) {
            send23.setVisibility(View.VISIBLE);
        } else {
            send23.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.send24Text.isEmpty()) {
            send24.setVisibility(View.VISIBLE);
        } else {
            send24.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.send25Text.isEmpty()) {
            send25.setVisibility(View.VISIBLE);
        } else {
            send25.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.send26Text.isEmpty()) {
            send26.setVisibility(View.VISIBLE);
        } else {
            send26.setVisibility(View.GONE);
        }

        if (!ChatText.LisaMessages.send27Text.isEmpty()) {
            send27.setVisibility(View.VISIBLE);
        } else {
            send27.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.send28Text.isEmpty()) {
            send28.setVisibility(View.VISIBLE);
        } else {
            send28.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.seeAgainFarewell.isEmpty()) {
            send29.setVisibility(View.VISIBLE);
        } else {
            send29.setVisibility(View.GONE);
        }
        if (!ChatText.LisaMessages.conversationFarewell.isEmpty()) {
            send30.setVisibility(View.VISIBLE);
        } else {
            send30.setVisibility(View.GONE);
        }

    }

    /**
     * Clears queued answers, sound and camera files before leaving, like the on-screen back
     * button.
     */
    @Override
    public void onBackPressed() {
        stopAndClear();
        finish();
        super.onBackPressed();
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no space and isAnyVisible treats them
     * as used; there is no animation, unlike show().
     */
    public final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * True when at least one activity accepts the intent under MATCH_DEFAULT_ONLY, which keeps
     * only filters with CATEGORY_DEFAULT, the set an implicit startActivity can reach.
     */
    public boolean availability(Intent i) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * findViews() must run first. actionbar, setupClickListeners, setMessage and visible all
     * use the fields it fills.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViews; before the layout is set, every findViewById
        // returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room);

        findViews();

        actionbar();
        setupClickListeners();

        // setMessage gives every button its text and rounded background; visible then hides those
        // whose string is empty.
        setMessage();
        visible();
        // appHelper is set here without attachActivity; that hand-off happens only in
        // attachAppHelper.
        appHelper = (ApplicationHelper) getApplicationContext();

    }

    /**
     * Static, so it needs only a Context. Deletes the direct children of the external cache's
     * camera folder and keeps the folder; a missing folder is skipped.
     */
    public static void clearCameraCache(Context context) {
        File path = new File(context.getExternalCacheDir(), "camera");
        if (path.exists() && path.isDirectory()) {
            for (File child : path.listFiles()) child.delete();
        }
    }

    /**
     * Gives a reply button a filled rectangle in bg_app2 with every corner rounded equally.
     */
    public void rounded(Button button) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(getResources().getColor(R.color.bg_app2));
        // Eight values, an x and a y radius in pixels per corner, in the order top-left,
        // top-right, bottom-right, bottom-left; all 30 here.
        shape.setCornerRadii(new float[]{30, 30, 30, 30, 30, 30, 30, 30});
        button.setBackground(shape);
    }

    /**
     * Wires the header and end-action views to onClick; the reply buttons are wired in findViews.
     * A view left out of both gets no click handling.
     */
    public void setupClickListeners() {
        mCall.setOnClickListener(this);
        mVideo.setOnClickListener(this);
        camera_btn.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mBack.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        repeat.setOnClickListener(this);
        call2.setOnClickListener(this);
        video2.setOnClickListener(this);
    }

    /**
     * Copies each ChatText sender string onto its button. Button sendN shows the same string
     * onClick posts for it, so changing one mapping means changing it in setMessage, visible and
     * onClick together.
     */
    public final void setMessage() {

        send1.setText(ChatText.LisaMessages.helloLisa);
        send2.setText(ChatText.LisaMessages.goodReply);
        send3.setText(ChatText.LisaMessages.ageQuestion);
        send4.setText(ChatText.LisaMessages.whereFromQuestion);
        send5.setText(ChatText.LisaMessages.photosRequest);
        send6.setText(ChatText.LisaMessages.amazingReply);
        send7.setText(ChatText.LisaMessages.foodQuestion);
        send8.setText(ChatText.LisaMessages.songQuestion);
        send9.setText(ChatText.LisaMessages.meetReply);
        send10.setText(ChatText.LisaMessages.pictureRequest);
        send11.setText(ChatText.LisaMessages.pictureThanks);
        send12.setText(ChatText.LisaMessages.jokeRequest);
        send13.setText(ChatText.LisaMessages.bigFanReply);
        send14.setText(ChatText.LisaMessages.groupQuestion);
        send15.setText(ChatText.LisaMessages.educationQuestion);
        send16.setText(ChatText.LisaMessages.friendsQuestion);
        send17.setText(ChatText.LisaMessages.laterFarewell);
        send18.setText(ChatText.LisaMessages.applicationQuestion);
        send19.setText(ChatText.LisaMessages.send19Text);
        send20.setText(ChatText.LisaMessages.send20Text);
        send21.setText(ChatText.LisaMessages.send21Text);
        send22.setText(ChatText.LisaMessages.send22Text);
        send23.setText(ChatText.LisaMessages.send23Text);
        send24.setText(ChatText.LisaMessages.send24Text);
        send25.setText(ChatText.LisaMessages.send25Text);
        send26.setText(ChatText.LisaMessages.send26Text);
        send27.setText(ChatText.LisaMessages.send27Text);
        send28.setText(ChatText.LisaMessages.send28Text);
        send29.setText(ChatText.LisaMessages.seeAgainFarewell);
        send30.setText(ChatText.LisaMessages.conversationFarewell);

        // Each button gets its own GradientDrawable, so the shapes share no state.
        rounded(send1);
        rounded(send2);
        rounded(send3);
        rounded(send4);
        rounded(send5);
        rounded(send6);
        rounded(send7);
        rounded(send8);
        rounded(send9);
        rounded(send10);
        rounded(send11);
        rounded(send12);
        rounded(send13);
        rounded(send14);
        rounded(send15);
        rounded(send16);
        rounded(send17);
        rounded(send18);
        rounded(send19);
        rounded(send20);
        rounded(send21);
        rounded(send22);
        rounded(send23);
        rounded(send24);
        rounded(send25);
        rounded(send26);
        rounded(send27);
        rounded(send28);
        rounded(send29);
        rounded(send30);
    }

    /**
     * Appends the bot avatar row, then a receiver row holding a hidden picture and a progress bar.
     * Picasso loads the drawable resized to the _170sdp by _180sdp pixel sizes and centre-cropped,
     * so it fills the box and the overflow is cut off.
     */
    public void receiveImage(int image) {
        addReceiverImageRow();

        TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.receiver_row1, mLinearLayout, false);
        ImageView backgroundImage = (ImageView) getLayoutInflater().inflate(R.layout.image_items, row, false);
        ProgressBar progressBar = (ProgressBar) getLayoutInflater().inflate(R.layout.image_loading, row, false);
        int targetWidth = getResources().getDimensionPixelSize(R.dimen._170sdp);
        int targetHeight = getResources().getDimensionPixelSize(R.dimen._180sdp);

        Picasso.get().load(image).resize(targetWidth, targetHeight).centerCrop().into(backgroundImage);

        // The bar is added first and the picture is then inserted at index 0, so the picture slot
        // precedes the bar in the row.
        row.addView(progressBar);
        row.addView(backgroundImage, 0);
        backgroundImage.setVisibility(View.GONE);

        // Also on a new Handler(), outside the reach of stopAndClear(). The progress bar is swapped
        // for the picture after imageDelay (8000 ms). The bubble colour then changes from the
        // message colour to the image colour.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                setRowBackground(row, R.color.bg_image_sender, "receive");
            }
        }, imageDelay);
        // Initial receiver colour; the delayed runnable above replaces it imageDelay later, after
        // this line has long run.
        setRowBackground(row, R.color.receiver, "receive");
        mLinearLayout.addView(row);
        scrollTo();
        ApplicationHelper.playSound(getApplicationContext(), R.raw.ring_msg_reveiver);

    }


    /**
     * Each bot text is two rows: the avatar row from addReceiverImageRow, then the bubble with
     * body at index 0 and time at index 1. request must not be null, since equals is called on it;
     * only the exact string "true" turns the bubble into a rate link.
     */
    public void addReceiverMessage(String message, String request) {

        addReceiverImageRow();

        // Time taken when the bubble is built, so a delayed answer shows the moment it appeared,
        // not the moment of the tap.
        currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        currentRow = (TableRow) getLayoutInflater().inflate(R.layout.receiver_row1, mLinearLayout, false);
        bodyMessage = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt, currentRow, false);
        timeText = (TextView) getLayoutInflater().inflate(R.layout.sender_time, currentRow, false);

        bodyMessage.setText(message);
        bodyMessage.setTextColor(getResources().getColor(R.color.receiver_text));
        timeText.setText(currentTime);
        timeText.setTextColor(getResources().getColor(R.color.receiver_text_time));

        currentRow.addView(bodyMessage, 0);
        currentRow.addView(timeText, 1);
        setRowBackground(currentRow, R.color.receiver, "receive");

        mLinearLayout.addView(currentRow);
        scrollTo();
        ApplicationHelper.playSound(getApplicationContext(), R.raw.ring_msg_reveiver);
        // The listener sits on this bubble row and bounces the tapped view v rather than
        // currentRow, which later add calls overwrite.
        if (request.equals("true")) {
            currentRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bounceV(v);
                    rate_click();
                }
            });
        }
    }

    /**
     * Looks up every view field and attaches onClick to the thirty reply buttons. The hero view is
     * looked up into a local and not kept.
     */
    public void findViews() {

        CircleImageView hero = findViewById(R.id.mHero);
        mCall = findViewById(R.id.mCall);
        mVideo = findViewById(R.id.mVideo);
        camera_btn = findViewById(R.id.camera_btn);
        mBack = findViewById(R.id.mBack);
        mTyping = findViewById(R.id.mTyping);
        mName = findViewById(R.id.mName);

        mScrollView = findViewById(R.id.mScrollView);
        mLinearLayout = findViewById(R.id.mLinearLayout);

        send1 = findViewById(R.id.send1);
        send2 = findViewById(R.id.send2);
        send3 = findViewById(R.id.send3);
        send4 = findViewById(R.id.send4);
        send5 = findViewById(R.id.send5);
        send6 = findViewById(R.id.send6);
        send7 = findViewById(R.id.send7);
        send8 = findViewById(R.id.send8);
        send9 = findViewById(R.id.send9);
        send10 = findViewById(R.id.send10);
        send11 = findViewById(R.id.send11);
        send12 = findViewById(R.id.send12);
        send13 = findViewById(R.id.send13);
        send14 = findViewById(R.id.send14);
        send15 = findViewById(R.id.send15);
        send16 = findViewById(R.id.send16);
        send17 = findViewById(R.id.send17);
        send18 = findViewById(R.id.send18);
        send19 = findViewById(R.id.send19);
        send20 = findViewById(R.id.send20);
        send21 = findViewById(R.id.send21);
        send22 = findViewById(R.id.send22);
        send23 = findViewById(R.id.send23);
        send24 = findViewById(R.id.send24);
        send25 = findViewById(R.id.send25);
        send26 = findViewById(R.id.send26);
        send27 = findViewById(R.id.send27);
        send28 = findViewById(R.id.send28);
        send29 = findViewById(R.id.send29);
        send30 = findViewById(R.id.send30);


        repeat = findViewById(R.id.repeat);
        call2 = findViewById(R.id.call2);
        video2 = findViewById(R.id.video2);
        rateIcon = findViewById(R.id.rate_us2);
        shareIcon = findViewById(R.id.share_app2);
        // Reply buttons are wired here rather than in setupClickListeners; both methods have to
        // run for every view to reach onClick.
        send1.setOnClickListener(this);
        send2.setOnClickListener(this);
        send3.setOnClickListener(this);
        send4.setOnClickListener(this);
        send5.setOnClickListener(this);
        send6.setOnClickListener(this);
        send7.setOnClickListener(this);
        send8.setOnClickListener(this);
        send9.setOnClickListener(this);
        send10.setOnClickListener(this);
        send11.setOnClickListener(this);
        send12.setOnClickListener(this);
        send13.setOnClickListener(this);
        send14.setOnClickListener(this);
        send15.setOnClickListener(this);
        send16.setOnClickListener(this);
        send17.setOnClickListener(this);
        send18.setOnClickListener(this);
        send19.setOnClickListener(this);
        send20.setOnClickListener(this);
        send21.setOnClickListener(this);
        send22.setOnClickListener(this);
        send23.setOnClickListener(this);
        send24.setOnClickListener(this);
        send25.setOnClickListener(this);
        send26.setOnClickListener(this);
        send27.setOnClickListener(this);
        send28.setOnClickListener(this);
        send29.setOnClickListener(this);
        send30.setOnClickListener(this);
    }

    /**
     * User-side counterpart of addReceiverMessage: profile row first, then a sender_row1 bubble in
     * bg_app2 with the top-right corner square, and the send sound instead of the receive sound.
     */
    public void addSenderMessage(String message) {

        addSenderProfileRow();
        currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        currentRow = (TableRow) getLayoutInflater().inflate(R.layout.sender_row1, mLinearLayout, false);
        bodyMessage = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt, currentRow, false);
        timeText = (TextView) getLayoutInflater().inflate(R.layout.sender_time, currentRow, false);
        bodyMessage.setText(message);
        bodyMessage.setTextColor(getResources().getColor(R.color.sender_text));
        timeText.setText(currentTime);
        timeText.setTextColor(getResources().getColor(R.color.sender_text_time));

        currentRow.addView(bodyMessage, 0);
        currentRow.addView(timeText, 1);
        setRowBackground(currentRow, R.color.bg_app2, "sender");

        mLinearLayout.addView(currentRow);
        scrollTo();

        ApplicationHelper.playSound(getApplicationContext(), R.raw.ring_msg_send);
    }

    /**
     * Avatar row placed before each bot bubble: the hero1 avatar at index 0 and a text view at
     * index 1. It sets currentRow, bodyMessage and profileImage, which the caller then overwrites.
     */
    public void addReceiverImageRow() {
        currentRow = (TableRow) getLayoutInflater().inflate(R.layout.receiver_row, mLinearLayout, false);
        bodyMessage = (TextView) getLayoutInflater().inflate(R.layout.sender_body_txt, currentRow, false);
        profileImage = (CircleImageView) getLayoutInflater().inflate(R.layout.receiver_images, currentRow, false);
        profileImage.setImageResource(R.drawable.hero1);
        bodyMessage.setTextColor(getResources().getColor(R.color.chat_text));
        currentRow.addView(profileImage, 0);
        currentRow.addView(bodyMessage, 1);
        mLinearLayout.addView(currentRow);
    }

    /**
     * User-side avatar row with the text at index 0 and the user avatar at index 1, the reverse
     * order of addReceiverImageRow.
     */
    public void addSenderProfileRow() {
        currentRow = (TableRow) getLayoutInflater().inflate(R.layout.sender_row, mLinearLayout, false);
        bodyMessage = (TextView) getLayoutInflater().inflate(R.layout.sender_body_txt, currentRow, false);
        profileImage = (CircleImageView) getLayoutInflater().inflate(R.layout.profile_sender, currentRow, false);
        profileImage.setImageResource(R.drawable.user);
        bodyMessage.setTextColor(getResources().getColor(R.color.chat_text));
        currentRow.addView(bodyMessage, 0);
        currentRow.addView(profileImage, 1);
        mLinearLayout.addView(currentRow);
    }

    /**
     * The local variables of the same name in receiveImage and addSenderImage shadow this field,
     * so it is not the bar those methods show or hide.
     */
    public ProgressBar progressBar;

    /**
     * Shows a captured photo as a user bubble. Picasso loads the content URI, rotates it 90
     * degrees, then resizes and centre-crops to the same box as receiveImage. Timeline after the
     * camera returns: photo revealed at 8000 ms, a random picture reply and "online" at 8000 +
     * 16000 = 24000 ms.
     */
    public void addSenderImage(Uri image) {
        addSenderProfileRow();

        TableRow row = (TableRow) getLayoutInflater().inflate(R.layout.sender_row1, mLinearLayout, false);
        ImageView backgroundImage = (ImageView) getLayoutInflater().inflate(R.layout.image_items, row, false);
        ProgressBar progressBar = (ProgressBar) getLayoutInflater().inflate(R.layout.image_loading, row, false);

        int width = getResources().getDimensionPixelSize(R.dimen._170sdp);
        int height = getResources().getDimensionPixelSize(R.dimen._180sdp);

        Picasso.get().load(image).rotate(90f).resize(width, height).centerCrop().into(backgroundImage);

        row.addView(progressBar);
        row.addView(backgroundImage, 0);
        backgroundImage.setVisibility(View.GONE);

        // Posted on a new Handler(), not on the field handler, so stopAndClear() does not cancel
        // this reveal. The bot reply it schedules is on the field handler and can be cancelled.
        // Once the chat is closed, the reveal does nothing and queues no reply.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isFinishing()) return;
                progressBar.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                setRowBackground(row, R.color.bg_image_sender, "sender");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(pickRandom(ChatText.BotMessages.replyPictures), "");
                        mTyping.setText("online");
                    }
                }, imageDelay * 2);

                // Set right after the reply is queued, so the label reads "Typing..." for the
                // 16000 ms wait until the reply sets "online".
                mTyping.setText("Typing...");
            }
        }, imageDelay);

        setRowBackground(row, R.color.bg_app2, "sender");
        mLinearLayout.addView(row);
        scrollTo();
        ApplicationHelper.playSound(getApplicationContext(), R.raw.ring_msg_send);
    }

    /**
     * Uniform pick: nextInt(length) returns 0 to length - 1, so a four-entry array yields index 0,
     * 1, 2 or 3. An empty array makes nextInt throw IllegalArgumentException, so replyPictures
     * needs at least one entry.
     */
    public String pickRandom(String[] list) {
        return list[new Random().nextInt(list.length)];
    }

    /**
     * Bubble shape by side: "receive" squares the top-left corner (first radius pair 0, 0) and
     * "sender" squares the top-right (second pair 0, 0). Any other bgType leaves every corner
     * square. bgType must not be null, since equals is called on it.
     */
    public void setRowBackground(TableRow row, int color, String bgType) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(getResources().getColor(color));
        if (bgType.equals("receive")) {
            shape.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 30, 30});
        } else if (bgType.equals("sender")) {
            shape.setCornerRadii(new float[]{30, 30, 0, 0, 30, 30, 30, 30});
        }
        row.setBackground(shape);
    }

}
