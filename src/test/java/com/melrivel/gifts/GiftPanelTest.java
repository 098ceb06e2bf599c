/*
 * Drives the gift panel of a connected voice call to anchor girl_1. giftPanelInCall signs in a
 * user with a chosen balance, starts and accepts the call, freezes its timer and opens the panel
 * from the right-hand button; each test then works the panel it returns. The tests check the page
 * and gift counts and the charge for a gift the balance covers, on the client, on screen and in
 * the stub server's store. They also check that the page dots follow the page shown after the
 * panel is reopened, and that a gift beyond the balance opens a recharge dialog without charging.
 */
package com.melrivel.gifts;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.google.gson.JsonObject;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.callkit.CallTestBase;
import io.rong.callkit.RongCallKit;
import io.rong.callkit.SingleCallActivity;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J11 in a call: the gift panel lists the gifts, sends one the balance buys as a gift message and
 * asks to recharge for one it does not.
 */
public class GiftPanelTest extends CallTestBase {

    /**
     * Set by giftPanelInCall, so tests read them only after calling it.
     */
    private Store.User me;
    private Peer anchor;

    /** A voice call to anchor 1, connected, timer frozen, gift panel open. */
    private SingleCallActivity giftPanelInCall(int balance) {
        me = user(balance);
        MainActivity main = signIn(me);
        anchor = peer("girl_1");
        RongCallKit.startSingleCall(main, "girl_1", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        SingleCallActivity call = callScreen();
        accept(anchor, me, call);
        stopTimer(call);
        // The right-hand button of the call screen must read 礼物 before it is clicked to open the
        // panel.
        assertEquals("礼物", ((TextView) call.findViewById(R.id.video_right_text)).getText().toString());
        call.findViewById(R.id.video_right_btn).performClick();
        // The panel is added after the click, so the test waits until gift_viewpager can be found.
        waitFor("the gift panel", () -> call.findViewById(R.id.gift_viewpager) != null);
        return call;
    }

    private GridView firstPage(SingleCallActivity call) {
        ViewPager pager = call.findViewById(R.id.gift_viewpager);
        // Pages exist only once the pager has built its children, so the test waits for at least
        // one child before casting child 0 to GridView.
        waitFor("the first page", () -> pager.getChildCount() > 0);
        return (GridView) pager.getChildAt(0);
    }

    @Test
    public void aGiftTheBalanceBuysIsChargedAndArrivesAsAGiftMessage() {
        SingleCallActivity call = giftPanelInCall(100);
        // Recorded before sending so that only the increase from this gift is checked.
        double incomeBefore = girl(1).incomeYuan;
        ViewPager pager = call.findViewById(R.id.gift_viewpager);
        // Two pages in the pager, eight gifts on the first.
        assertEquals(2, pager.getAdapter().getCount());
        GridView page = firstPage(call);
        assertEquals(8, page.getAdapter().getCount());
        assertEquals("100", ((TextView) call.findViewById(R.id.gift_yue_price)).getText().toString());

        // 棒棒糖 (5 coins) five times
        page.performItemClick(null, 1, page.getAdapter().getItemId(1));
        // Five of a gift at 5 coins each costs 25, so the balance goes from 100 to 75.
        call.findViewById(R.id.gift_button2).performClick();
        call.findViewById(R.id.gift_commit_btn).performClick();

        // The anchor side receives the gift message's JSON payload.
        JsonObject gift = anchor.receive("app:GiftMsg");
        // content is worded from the sender's side, extra from the anchor's.
        assertEquals("您送给小雨5个棒棒糖", gift.get("content").getAsString());
        assertEquals("小明送给您5个棒棒糖", gift.get("extra").getAsString());
        waitFor("the toast", () -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(75, UserStorage.getInstance().getBlance());
        assertEquals("75", ((TextView) call.findViewById(R.id.gift_yue_price)).getText().toString());
        // Reads the stub server's records of the user and girl 1 while holding the store's
        // monitor.
        synchronized (server.store) {
            assertEquals(75, me.balance);
            // Spending 25 coins must add 2.5 to girl 1's income; the 1e-9 delta absorbs
            // floating-point error.
            assertEquals(2.5, girl(1).incomeYuan - incomeBefore, 1e-9);
        }
    }

    /** Closed on its second page and opened again, the panel lights only the dot of the page shown. */
    @Test
    public void theReopenedPanelLightsOnlyTheDotOfItsPage() {
        SingleCallActivity call = giftPanelInCall(100);
        ViewPager pager = call.findViewById(R.id.gift_viewpager);
        // Moves to the second page before the panel is closed, so the reopened panel starts from
        // that state.
        pager.setCurrentItem(1);
        // a touch outside the gifts closes the panel; the gift button opens it again
        call.findViewById(R.id.gift_container).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The panel counts as closed once gift_viewpager is no longer found.
        waitFor("the panel to close", () -> call.findViewById(R.id.gift_viewpager) == null);
        call.findViewById(R.id.video_right_btn).performClick();
        waitFor("the gift panel", () -> call.findViewById(R.id.gift_viewpager) != null);
        pager.setCurrentItem(1);
        ViewGroup dots = call.findViewById(R.id.ll_dot);
        // Checks the drawable each dot's background was made from: the first dot must be normal
        // and the second selected, matching page 1.
        assertEquals(R.drawable.gift_dot_normal, shadowOf(dots.getChildAt(0).findViewById(R.id.v_dot).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.gift_dot_selected, shadowOf(dots.getChildAt(1).findViewById(R.id.v_dot).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aGiftTheBalanceCannotBuyAsksToRecharge() {
        // A balance of 15 coins.
        SingleCallActivity call = giftPanelInCall(15);

        // ten of the first gift (2 coins each) are more than 15
        call.findViewById(R.id.gift_button3).performClick();
        // Ten gifts at 2 coins each cost 20, which is more than 15, so commit shows a dialog
        // instead of sending.
        call.findViewById(R.id.gift_commit_btn).performClick();
        CustomMainDialog dialog = (CustomMainDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你的撩币不足购买礼物", ((TextView) dialog.findViewById(R.id.custom_dialog_title)).getText().toString());
        // Cancel must dismiss the dialog.
        dialog.findViewById(R.id.custom_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());

        // five (10 coins) go; five more are more than the 5 left
        call.findViewById(R.id.gift_button2).performClick();
        // Five gifts at 2 coins each cost 10, leaving 15 - 10 = 5.
        call.findViewById(R.id.gift_commit_btn).performClick();
        anchor.receive("app:GiftMsg");
        // The new balance is stored asynchronously after the send, so the test waits for 5.
        waitFor("the new balance", () -> UserStorage.getInstance().getBlance() == 5);
        // The same five gifts cost 10, which is more than the 5 left, so this commit must refuse.
        call.findViewById(R.id.gift_commit_btn).performClick();
        CustomMainDialog again = (CustomMainDialog) ShadowDialog.getLatestDialog();
        // The refusal opens a new dialog rather than reusing the one dismissed earlier.
        assertTrue(again != dialog && again.isShowing());
        synchronized (server.store) {
            // The server still holds 5, so the refused send charged nothing.
            assertEquals(5, me.balance);
        }
    }
}
