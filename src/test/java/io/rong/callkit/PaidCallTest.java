/*
 * Places calls the way the app's screens do, through RongYunManager.call with the anchor's
 * per-minute price, and checks both paths. With coins the call rings, connects, is charged, offers
 * recharge when little is left and hangs up on both sides. With no coins a dialog sends the user
 * to recharge and no call screen opens.
 */
package io.rong.callkit;

import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.melrivel.business.rongyun.RongYunManager;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.main.MainActivity;
import com.melrivel.recharge.page.RechargeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.calllib.RongCallClient;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: a user calls an anchor the way the detail and home screens do, through RongYunManager.
 */
public class PaidCallTest extends CallTestBase {

    @Test
    public void aUserWithCoinsCallsAnAnchorWhoAnswersAndEachMinuteIsCharged() {
        // three minutes of voice at 20 coins
        Store.User me = user(60);
        MainActivity main = signIn(me);
        Peer anchor = peer("girl_1");

        // Price 20 against a balance of 60: the first charge at second 5 leaves 40, both in the
        // app's stored balance and on the server.
        RongYunManager.getInstance().call(main, "girl_1", 20, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        SingleCallActivity call = callScreen();
        TextView state = call.findViewById(R.id.call_state_text);
        waitFor("the anchor's phone to ring", () -> "等待对方接听…".equals(state.getText().toString()));
        String callId = accept(anchor, me, call);

        tickTo(call, 5);
        waitFor("the first minute", () -> UserStorage.getInstance().getBlance() == 40);
        synchronized (server.store) {
            assertEquals(40, me.balance);
        }
        assertEquals("00:05", call.mVideoView.getRcVoipCallRemindInfoTextView().getText().toString());

        // two minutes left: the tip opens recharge and goes
        waitFor("the low-balance tip", () -> call.findViewById(R.id.rechange_view_bt) != null);
        call.findViewById(R.id.rechange_view_bt).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(call.findViewById(R.id.rechange_view_bt));

        // The left button ends the call here: the anchor must receive a hangup with the same call
        // id, and no session remains.
        call.findViewById(R.id.video_left_btn).performClick();
        assertEquals(callId, anchor.signal("hangup").get("callId").getAsString());
        assertTrue(call.isFinishing());
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void withNoCoinsTheNotEnoughDialogShowsInsteadOfTheCall() {
        MainActivity main = signIn(user(0));
        RongYunManager.getInstance().call(main, "girl_1", 40, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomMainDialog);
        CustomMainDialog dialog = (CustomMainDialog) ShadowDialog.getLatestDialog();
        assertEquals("你的撩币不足1分钟通话时长，无法发起视频", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        dialog.findViewById(R.id.custom_dialog_ok).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes what it returns, so null here means nothing else, such
        // as a call screen, was started after RechargeActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
