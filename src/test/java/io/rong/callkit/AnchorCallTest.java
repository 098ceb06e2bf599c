package io.rong.callkit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.login.page.LoginActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;

import io.rong.calllib.RongCallClient;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J14: the anchor's side of a call, with the calling user played through the IM relay.
 */
public class AnchorCallTest extends CallTestBase {

    @Test
    public void anIncomingInviteRingsAcceptConnectsAndAFailedPayCheckHangsUpBothSides() {
        Store.User caller = user(100);
        signIn(girl(1));
        Peer user = peer("user_" + caller.id);

        user.signal("girl_1", "invite", "call-1", "VIDEO", "");
        SingleCallActivity call = callScreen();
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_accept_btn).getVisibility());
        TextView name = call.findViewById(R.id.single_nomal_wait_name);
        waitFor("the caller's name", () -> "小明".equals(name.getText().toString()));

        call.findViewById(R.id.call_accept_btn).performClick();
        assertEquals("call-1", user.signal("accept").get("callId").getAsString());
        assertTrue(connected(call));
        assertEquals("小明", ((TextView) call.findViewById(R.id.video_text_view)).getText().toString());

        // the first check (second 10) finds the user able to pay: the call goes on
        tickTo(call, 10);
        waitFor("two more seconds", () -> call.mCallTimeManager.getCallTime() >= 12);
        assertFalse(call.isFinishing());

        // the user's coins are gone by the next check (second 65): both sides hang up; past the
        // first minute a frame of the anchor's picture was uploaded
        synchronized (server.store) {
            caller.balance = 0;
        }
        tickTo(call, 65);
        assertEquals("call-1", user.signal("hangup").get("callId").getAsString());
        assertTrue(call.isFinishing());
        assertNull(RongCallClient.getInstance().getCallSession());
        waitFor("the frame upload", () -> {
            synchronized (server.store) {
                return server.store.files.size() == 1;
            }
        });
    }

    @Test
    public void aRestartedAppConnectsAgainAndRings() {
        Store.User caller = user(100);
        signIn(girl(1));
        // the process goes; the stored login opens the main screen, which connects again
        RongIM.getInstance().logout();
        launch(LoginActivity.class, new Intent());
        next(MainActivity.class);
        waitFor("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);

        peer("user_" + caller.id).signal("girl_1", "invite", "call-2", "AUDIO", "random");
        SingleCallActivity call = callScreen();
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_accept_btn).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.single_nomal_wait_random_text).getVisibility());
    }

    @Test
    public void aVideoCallShowsTheOwnPreviewAboveThePeerAndTheBeautyButtonOpensAndClosesItsPanel() {
        Store.User caller = user(100);
        signIn(girl(1));
        peer("user_" + caller.id).signal("girl_1", "invite", "call-3", "VIDEO", "");
        SingleCallActivity call = callScreen();
        call.findViewById(R.id.call_accept_btn).performClick();
        assertTrue(connected(call));
        stopTimer(call);

        // a higher sub-layer is drawn above: the small local preview over the large remote one
        int small = field(call.mVideoView.getmSPreviewContainer().getChildAt(0), "mRequestedSubLayer");
        int large = field(call.mVideoView.getmLPreviewContainer().getChildAt(0), "mRequestedSubLayer");
        assertTrue(small > large);

        View panel = call.findViewById(R.id.effect_beauty_select);
        call.findViewById(R.id.video_right_btn).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        call.findViewById(R.id.video_right_btn).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
