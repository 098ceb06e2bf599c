/*
 * Checks that a user's chat refuses to send what her coins cannot pay for and offers a recharge
 * instead. chat() signs in with the given coins and opens the chat with girl_2. rechargeDialog()
 * waits for the dialog with the recharge title. cancel() closes that dialog and clears
 * Robolectric's dialog record, so each later rechargeDialog() call can only match a dialog shown
 * after that point. The middle test connects a peer as the anchor and reads each charge off the
 * balance.
 */
package com.melrivel.ihuhu.module.conversation;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.google.gson.JsonObject;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.ServerBackedTest;
import com.melrivel.ihuhu.module.conversation.page.ConversationActivity;
import com.melrivel.ihuhu.module.main.MainActivity;
import com.melrivel.recharge.page.RechargeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat's paywall: no coins asks to recharge instead of sending; a charge the balance cannot
 * pay empties it and asks too.
 */
public class PaywallTest extends ChatTestBase {

    private ConversationActivity chat(int coins) {
        MainActivity main = signInAsUser(coins);
        RongIM.getInstance().startPrivateChat(main, "girl_2", "糖糖");
        return openChat();
    }

    /** The recharge dialog the chat put up. */
    private static CustomMainDialog rechargeDialog() {
        // the charge's loading dialog may come first
        waitFor("the recharge dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomMainDialog && ShadowDialog.getLatestDialog().isShowing());
        CustomMainDialog dialog = (CustomMainDialog) ShadowDialog.getLatestDialog();
        assertEquals("充值撩币和TA畅聊", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        return dialog;
    }

    private static void cancel(CustomMainDialog dialog) {
        dialog.findViewById(R.id.custom_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        ShadowDialog.reset();
    }

    @Test
    public void withoutCoinsTextVoiceAndImagesAskToRechargeAndNothingIsSent() {
        ConversationActivity chat = chat(0);
        type(chat, "你好");
        cancel(rechargeDialog());

        chat.findViewById(R.id.rc_voice_toggle).performClick();
        long now = SystemClock.uptimeMillis();
        // Only the press is dispatched, and the dialog is expected on it, before any recording.
        chat.findViewById(R.id.rc_audio_input_toggle).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        cancel(rechargeDialog());

        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        chat.findViewById(R.id.rc_plugin_image).performClick();
        // This time the dialog's OK button is pressed, and it must start the recharge screen.
        rechargeDialog().findViewById(R.id.custom_dialog_ok).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        assertTrue(shown(chat).isEmpty());
        // Both the list on screen and the IM client's local messages for this chat stay empty, so
        // none of the three attempts was sent or saved.
        assertTrue(RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "girl_2").isEmpty());
    }

    @Test
    public void imagesAndVoiceAreChargedAtTheirOwnPrices() throws Exception {
        ConversationActivity chat = chat(20);
        Peer anchor = peer("girl_2");
        sendPicture(chat, picture("a.png"));
        anchor.receive("RC:ImgMsg");
        // Twenty coins less the picture leaves fifteen, so an image costs five.
        waitFor("the image's charge", () -> UserStorage.getInstance().getBlance() == 15);

        chat.findViewById(R.id.rc_voice_toggle).performClick();
        View hold = chat.findViewById(R.id.rc_audio_input_toggle);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advancing the main looper two seconds while the button is held gives the recording its
        // length, which the voice message later reports as duration 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the host's recorder leaves no file, so the test writes what it would have
        Files.write(ServerBackedTest.<File>field(chat.getSupportFragmentManager().findFragmentById(R.id.conversation), "voiceFile").toPath(),
                new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3});
        // The release comes only after the file is written, so the send has content to upload.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        JsonObject voice = anchor.receive("RC:VcMsg");
        assertEquals(2, voice.get("duration").getAsInt());
        // The voice address starts with the server's file URL, so the recording was uploaded to
        // this server.
        assertTrue(voice.get("uri").getAsString().startsWith(server.fileUrl("")));
        // Fifteen less the voice leaves twelve, so a voice message costs three, and the store must
        // match.
        waitFor("the voice's charge", () -> UserStorage.getInstance().getBlance() == 12);
        synchronized (server.store) {
            assertEquals(12, me.balance);
        }
    }

    @Test
    public void aChargeTheBalanceCannotPayEmptiesItAndAsksToRecharge() {
        ConversationActivity chat = chat(1);
        Peer anchor = peer("girl_2");
        type(chat, "你好");
        anchor.receive("RC:TxtMsg");
        cancel(rechargeDialog());
        // With one coin the text still goes out. The app's own balance drops to zero while the
        // store keeps the user at one.
        assertEquals(0, UserStorage.getInstance().getBlance());
        synchronized (server.store) {
            assertEquals(1, me.balance);
        }

        type(chat, "还在吗");
        cancel(rechargeDialog());
        // The second text is refused at zero coins, so only the first stays in the list.
        assertEquals(List.of("你好"), shown(chat));
    }
}
