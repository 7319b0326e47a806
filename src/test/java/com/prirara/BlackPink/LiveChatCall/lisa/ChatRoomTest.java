/*
 * Robolectric tests that drive the chat screen through its reply buttons and icons, on a fresh
 * launch of ChatRoom made by Device.start before each test. Each test taps views, advances the
 * main looper with Device.wait so that queued replies fire, then checks the rows of mLinearLayout,
 * the static ApplicationHelper.player, started intents and toasts. The helpers assertRoundStart,
 * assertClosed and assertCall bundle checks that several tests repeat, and assertCall builds on
 * assertClosed. Other apps are simulated with Device.install, so that an intent either resolves or
 * finds no activity.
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
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatText;

import com.prirara.BlackPink.LiveChatCall.lisa.Activities.ChatRoom;
import com.prirara.BlackPink.LiveChatCall.lisa.MyApplication.ApplicationHelper;
import com.prirara.BlackPink.LiveChatCall.lisa.Waiting.WaintingVideo;
import com.prirara.BlackPink.LiveChatCall.lisa.Waiting.WaitingCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {
    /**
     * Replaced by each call to start(), so a test that calls start() again goes on with a new
     * activity.
     */
    private ChatRoom chat;

    @Before
    public void start() throws Exception {
        chat = Device.start();
    }

    /** The thirty reply buttons, in layout order. */
    private View button(int number) {
        // Relies on send1's parent holding the thirty buttons in order from its first child, so
        // number 1 maps to child 0 and number 30 to child 29.
        return ((ViewGroup) chat.send1.getParent()).getChildAt(number - 1);
    }

    private void assertRoundStart() {
        for (int n = 1; n <= 30; n++) {
            // At the start of a round, buttons 19 to 28 must be hidden and empty, and every other
            // button must be visible with text.
            boolean empty = n >= 19 && n <= 28;
            assertEquals("send" + n, empty ? View.GONE : View.VISIBLE, button(n).getVisibility());
            assertEquals("send" + n, empty, ((TextView) button(n)).getText().length() == 0);
        }
        // The five end icons start hidden; lastReplyButtonBringsTheEndIcons checks that they
        // appear later.
        for (View icon : new View[]{chat.repeat, chat.call2, chat.video2, chat.rateIcon, chat.shareIcon}) {
            assertEquals(View.GONE, icon.getVisibility());
        }
    }

    private int avatar(View headerRow, int index) {
        // Reads, through the Robolectric shadow, the resource id that the child's drawable was
        // built from; the tests pass 1 for the user's row and 0 for the contact's row.
        return shadowOf(((ImageView) ((ViewGroup) headerRow).getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    private void assertPlays(int sound) {
        assertTrue(ApplicationHelper.player.isPlaying());
        // The sound is identified by its android.resource URI, built from the package name and the
        // raw resource id.
        assertEquals(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + sound),
                shadowOf(ApplicationHelper.player).getDataSource());
    }

    /** Taps every reply button that shows, the last one last. */
    private void tapAll() {
        for (int n = 1; n <= 30; n++) {
            // Hidden buttons are skipped, so only the replies still offered are sent.
            if (button(n).getVisibility() == View.VISIBLE) button(n).performClick();
        }
    }

    @Test
    public void launcherOpensTheChat() {
        // The launcher intent must resolve to ChatRoom.
        assertEquals(ChatRoom.class.getName(),
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()).getComponent().getClassName());
        assertEquals(app().getString(R.string.chat_name), chat.mName.getText().toString());
        assertEquals("online", chat.mTyping.getText().toString());
        assertEquals(ChatText.LisaMessages.helloLisa, chat.send1.getText().toString());
        assertEquals(ChatText.LisaMessages.applicationQuestion, chat.send18.getText().toString());
        assertEquals(ChatText.LisaMessages.conversationFarewell, chat.send30.getText().toString());
        assertEquals(app().getColor(R.color.bg_app2),
                ((GradientDrawable) chat.send5.getBackground()).getColor().getDefaultColor());
        assertRoundStart();
    }

    @Test
    public void scriptedMessageGetsTheContactsAnswer() throws Exception {
        ViewGroup rows = chat.mLinearLayout;
        // send1 hides at once, and two rows appear: the user's avatar row and the bubble holding
        // the text.
        chat.send1.performClick();

        assertEquals(View.GONE, chat.send1.getVisibility());
        assertEquals(2, rows.getChildCount());
        assertEquals(R.drawable.user, avatar(rows.getChildAt(0), 1));
        assertEquals(ChatText.LisaMessages.helloLisa, text(rows.getChildAt(1)));
        // Throws ParseException, which fails the test, unless the bubble's second child holds a
        // time in the short format.
        DateFormat.getTimeInstance(DateFormat.SHORT).parse(((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getText().toString());
        assertPlays(R.raw.ring_msg_send);

        // After 3 s the contact shows "sending..." but has not answered; after 6 s two more rows
        // hold the hero1 avatar and friendGreeting, the status is online again and the receive
        // sound plays.
        Device.wait(3000);
        assertEquals("sending...", chat.mTyping.getText().toString());
        assertEquals(2, rows.getChildCount());

        Device.wait(3000);
        assertEquals(4, rows.getChildCount());
        assertEquals(R.drawable.hero1, avatar(rows.getChildAt(2), 0));
        assertEquals(ChatText.BotMessages.friendGreeting, text(rows.getChildAt(3)));
        assertEquals("online", chat.mTyping.getText().toString());
        assertPlays(R.raw.ring_msg_reveiver);
    }

    @Test
    public void ratingReplyOpensTheStorePageAndOtherRepliesDoNot() throws Exception {
        // Device.start turned on activity checking, so the store intent can start only once a
        // market handler is installed.
        Device.install(Intent.ACTION_VIEW, "market", null);
        chat.send17.performClick();
        chat.send18.performClick();
        // Waits 6 s so that the replies to both send17 and send18 have landed.
        Device.wait(6000);

        View rating = last(chat.mLinearLayout, 0);
        assertTrue(text(rating).startsWith(ChatText.BotMessages.appRateReply));
        assertTrue(text(rating).endsWith(app().getPackageName()));
        // Only the rating bubble takes clicks; the bubble two rows before it has no listener.
        assertFalse(last(chat.mLinearLayout, 2).hasOnClickListeners());
        rating.performClick();
        Intent store = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
    }

    @Test
    public void lastReplyButtonBringsTheEndIcons() {
        // send30 is tapped first and then every visible button; afterwards each end icon must be
        // visible and animated by a TranslateAnimation.
        chat.send30.performClick();
        tapAll();
        for (View icon : new View[]{chat.repeat, chat.call2, chat.video2, chat.rateIcon, chat.shareIcon}) {
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertTrue(icon.getAnimation() instanceof TranslateAnimation);
        }
    }

    @Test
    public void repeatCancelsQueuedRepliesAndBringsTheButtonsBack() {
        tapAll();
        chat.repeat.performClick();
        // A 30 s wait must add no rows beyond the 40 counted, so replies queued before repeat are
        // cancelled.
        Device.wait(30000);
        assertEquals(40, chat.mLinearLayout.getChildCount());
        assertRoundStart();
    }

    /** Closing drops the queued replies, stops the sound, empties the camera folder and finishes. */
    private void assertClosed(Runnable close) throws Exception {
        // A stale file in the camera cache folder lets the check see that closing empties it.
        File photo = new File(chat.getExternalCacheDir(), "camera/old.jpg");
        photo.getParentFile().mkdirs();
        assertTrue(photo.createNewFile());
        // The row count taken before closing must hold after 30 s, so replies still queued at
        // close never arrive.
        int rows = chat.mLinearLayout.getChildCount();
        close.run();
        assertTrue(chat.isFinishing());
        // stopSound releases the player and sets it to null.
        assertNull(ApplicationHelper.player);
        assertFalse(photo.exists());
        Device.wait(30000);
        assertEquals(rows, chat.mLinearLayout.getChildCount());
    }

    @Test
    public void backArrowClosesTheChat() throws Exception {
        chat.send1.performClick();
        // Tapping send1 first leaves a reply queued when the chat closes.
        assertClosed(() -> chat.mBack.performClick());
    }

    @Test
    public void systemBackClosesTheChat() throws Exception {
        chat.send1.performClick();
        assertClosed(() -> {
            // Both key-down and key-up are dispatched, as a real back press does.
            chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            chat.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
    }

    /** A call icon opens its waiting screen and closes the chat as back does. */
    private void assertCall(View icon, Class<?> screen) throws Exception {
        assertClosed(icon::performClick);
        // After the closing checks, the next started activity must be the waiting screen for this
        // icon.
        assertEquals(screen.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callIconsStartTheVoiceCall() throws Exception {
        chat.send1.performClick();
        assertCall(chat.mCall, WaitingCall.class);
        // A new chat is needed, since the first was finished by the call; call2 shows only after
        // every button is tapped.
        start();
        tapAll();
        assertCall(chat.call2, WaitingCall.class);
    }

    @Test
    public void videoIconsStartTheVideoCall() throws Exception {
        chat.send1.performClick();
        assertCall(chat.mVideo, WaintingVideo.class);
        start();
        tapAll();
        assertCall(chat.video2, WaintingVideo.class);
    }

    @Test
    public void waitingScreensShowTheContact() {
        for (Class<? extends Activity> screen : Arrays.asList(WaitingCall.class, WaintingVideo.class)) {
            // Each waiting screen is built on its own; its name text must be chat_name, and the
            // image that is the first child of the name's parent must come from hero1.
            Activity waiting = Robolectric.buildActivity(screen, new Intent(app(), screen)).setup().get();
            assertEquals(app().getString(R.string.chat_name),
                    ((TextView) waiting.findViewById(R.id.waitingName)).getText().toString());
            assertEquals(R.drawable.hero1, avatar((ViewGroup) waiting.findViewById(R.id.waitingName).getParent(), 0));
        }
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() throws Exception {
        String page = "details?id=" + app().getPackageName();
        // With only an https handler the rating falls back to the store's web page; once a market
        // handler is added as well, the market URI is used.
        Device.install(Intent.ACTION_VIEW, "https", null);
        chat.rateIcon.performClick();
        assertEquals("https://play.google.com/store/apps/" + page, shadowOf(app()).getNextStartedActivity().getDataString());

        Device.install(Intent.ACTION_VIEW, "market", null);
        chat.rateIcon.performClick();
        assertEquals("market://" + page, shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheLinkOrSaysNoAppTakesIt() throws Exception {
        // With no ACTION_SEND handler, a toast appears and no activity starts.
        chat.shareIcon.performClick();
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        Device.install(Intent.ACTION_SEND, null, "text/plain");
        chat.shareIcon.performClick();
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the app name and ends with the store web link for this
        // package.
        assertTrue(text.startsWith(app().getString(R.string.app_name)));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + app().getPackageName()));
    }
}
