/*
 * Drives a user's audio calls to the anchor peer girl_1 and checks, against the server's store,
 * when coins are taken and what each hang-up leaves behind. Each test signs in through signInWith,
 * opens a call with call() and lets the peer answer with accept. tickTo moves the screen's timer
 * to chosen seconds, so charges fire without real minutes passing. The store is shared with server
 * threads, so reads of it hold its lock.
 */
package io.rong.callkit;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.util.SPUtils;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.rong.callkit.manager.CallTimeManager;
import io.rong.calllib.RongCallClient;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * When a call is charged and how each kind of hang-up ends it on both sides.
 */
public class CallRulesTest extends CallTestBase {

    private Store.User me;
    private MainActivity main;
    private Peer anchor;

    /**
     * Stores the anchor as target, starts an audio call to it and returns the call screen once the
     * app has started it.
     */
    private SingleCallActivity call() {
        SPUtils.put("TARGET_ID", "girl_1");
        RongCallKit.startSingleCall(main, "girl_1", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        return callScreen();
    }

    /**
     * The peer is made after sign-in, so the anchor is on the relay before any call is placed.
     */
    private void signInWith(int balance) {
        me = user(balance);
        main = signIn(me);
        anchor = peer("girl_1");
    }

    private int balance() {
        synchronized (server.store) {
            return me.balance;
        }
    }

    /**
     * True if any call-history row matches both values; server threads write the rows, hence the
     * lock.
     */
    private boolean recorded(String triggerType, String status) {
        synchronized (server.store) {
            for (Map<String, String> record : server.store.callHistory) {
                if (triggerType.equals(record.get("trigger_type")) && status.equals(record.get("status"))) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void aMinuteIsChargedOnceBetweenSeconds5And10ThenAtTheLastSecondOfEachMinute() {
        signInWith(200);
        // a charged second left from an earlier call does not hold back this call's charges
        SPUtils.put("SUB_TIME_ID", "300");
        SingleCallActivity call = call();
        accept(anchor, me, call);

        // With 200 coins and 20 a minute, the charge at second 5 leaves 180; reaching second 10
        // must not charge again, and second 59 takes the next minute, leaving 160.
        tickTo(call, 5);
        waitFor("the first minute", () -> balance() == 180);
        tickTo(call, 10);
        tickTo(call, 59);
        waitFor("the second minute", () -> balance() == 160);
        // Second 61 and the two real seconds after it must bring no charge: the server and the
        // app's stored balance both still read 160, and the screen reads 01:03.
        tickTo(call, 61);
        waitFor("two more seconds", () -> call.mCallTimeManager.getCallTime() >= 63);
        assertEquals(160, balance());
        assertEquals(160, UserStorage.getInstance().getBlance());
        assertEquals("01:03", call.mVideoView.getRcVoipCallRemindInfoTextView().getText().toString());
    }

    @Test
    public void aRefusedChargeHangsUpBothSides() {
        // one minute's coins: the time check lets the call start, the second minute is refused
        signInWith(20);
        SingleCallActivity call = call();
        String callId = accept(anchor, me, call);
        tickTo(call, 5);
        waitFor("the first minute", () -> balance() == 0);
        tickTo(call, 59);
        assertEquals(callId, anchor.signal("hangup").get("callId").getAsString());
        assertTrue(call.isFinishing());
        assertNull(RongCallClient.getInstance().getCallSession());
        assertEquals(0, balance());
    }

    @Test
    public void hangingUpWhileRingingOrConnectedEndsTheCallOnBothSides() {
        signInWith(200);

        // the caller cancels while it rings
        SingleCallActivity first = call();
        String callId = anchor.signal("invite").get("callId").getAsString();
        first.findViewById(R.id.call_hangup_btn).performClick();
        assertEquals(callId, anchor.signal("hangup").get("callId").getAsString());
        assertTrue(first.isFinishing());
        waitFor("the cancel record", () -> recorded("0", "85"));

        // the anchor rejects
        SingleCallActivity second = call();
        callId = anchor.signal("invite").get("callId").getAsString();
        anchor.signal("user_" + me.id, "hangup", callId, "AUDIO", "");
        waitFor("the screen to close", second::isFinishing);
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());

        // the anchor hangs up a connected call
        SingleCallActivity third = call();
        callId = accept(anchor, me, third);
        anchor.signal("user_" + me.id, "hangup", callId, "AUDIO", "");
        waitFor("the screen to close", third::isFinishing);
        assertEquals("对方已挂断", ShadowToast.getTextOfLatestToast());
        waitFor("the end record", () -> recorded("0", "90"));
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void aTimerStartedAgainCountsEachSecondOnce() {
        // startCall twice must not double the ticks: second 1 counts at once and seconds 2 to 4
        // take one second each, so reaching 4 needs at least 3000 ms.
        CallTimeManager timer = new CallTimeManager();
        long start = System.currentTimeMillis();
        timer.startCall();
        timer.startCall();
        // the first second counts at once, so the fourth comes three seconds later
        waitFor("the fourth second", () -> timer.getCallTime() >= 4);
        timer.stopCall();
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }
}
