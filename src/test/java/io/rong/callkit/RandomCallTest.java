/*
 * Starts random calls the way the home screen does. With only anchor 1 online, it checks that the
 * invite carries the random marker, that connecting shows the random text and that a minute is
 * charged at 30 coins. With no anchor online, the screen closes with a toast.
 */
package io.rong.callkit;

import android.view.View;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.util.SPUtils;
import com.google.gson.JsonObject;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J13: a random call matches an online anchor and is charged at the random price.
 */
public class RandomCallTest extends CallTestBase {

    /** What the home screen does before it opens a random call. */
    private void startRandom(MainActivity main) {
        // An empty target and no saved charged second, so nothing from an earlier call carries
        // into the match.
        SPUtils.put("TARGET_ID", "");
        SPUtils.remove("SUB_TIME_ID");
        RongCallKit.startRandomSingleCall(main, "", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
    }

    @Test
    public void aRandomCallMatchesAnAnchorAndIsChargedAtTheRandomPrice() {
        // Status 1 marks anchor 1 as the only one online, so the match can only reach girl_1.
        for (Store.Girl girl : server.store.girls) {
            girl.status = girl.id == 1 ? 1 : 0;
        }
        // Income is measured as a change, since its starting value is not set here.
        double incomeBefore = girl(1).incomeYuan;
        Store.User me = user(100);
        MainActivity main = signIn(me);
        Peer anchor = peer("girl_1");

        startRandom(main);
        SingleCallActivity call = callScreen();
        assertNotNull(call.findViewById(R.id.random_cancel_button));
        assertTrue(RongCallKit.isInVoipCall(main));

        JsonObject invite = anchor.signal("invite");
        assertEquals("random", invite.get("extra").getAsString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.single_nomal_wait_random_text).getVisibility());
        anchor.signal("user_" + me.id, "accept", invite.get("callId").getAsString(), "AUDIO", "random");
        waitFor("the call to connect", () -> connected(call));
        assertEquals(View.VISIBLE, call.findViewById(R.id.random_text_view).getVisibility());

        tickTo(call, 5);
        // 100 minus the random price 30 leaves 70, and the anchor's income grows by 3.0 for that
        // minute.
        waitFor("a minute at the random voice price (30)", () -> UserStorage.getInstance().getBlance() == 70);
        synchronized (server.store) {
            assertEquals(70, me.balance);
            assertEquals(3.0, girl(1).incomeYuan - incomeBefore, 1e-9);
        }

        call.findViewById(R.id.video_left_btn).performClick();
        // Waits for the hangup signal to reach the anchor before checking the screen.
        anchor.signal("hangup");
        assertTrue(call.isFinishing());
    }

    @Test
    public void noAnchorOnlineClosesTheMatchWithANotice() {
        for (Store.Girl girl : server.store.girls) {
            girl.status = 0;
        }
        MainActivity main = signIn(user(100));
        startRandom(main);
        SingleCallActivity call = callScreen();
        waitFor("the match to fail", call::isFinishing);
        assertEquals("匹配失败，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
