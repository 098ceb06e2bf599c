/*
 * Robolectric tests of the recharge screen against the stub HTTP server. signIn posts a signed
 * tourist login and stores the answer in UserStorage, open launches RechargeActivity and waits for
 * package rows, and buy taps a row's button and waits for a started payment activity. The server's
 * Store is shared with the server thread, so reads of its order list and changes to its channels
 * and orders are made under synchronized(server.store). Orders stay unpaid unless a test calls
 * Recharge.pay on the latest one before the payment answer arrives, either through
 * WXPayEntryActivity's intent or through submitAlipayForm posting the form the pay screen loaded.
 */
package com.melrivel.recharge;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.LoginBean;
import com.google.gson.Gson;
import com.melrivel.ihuhu.ServerBackedTest;
import com.melrivel.ihuhu.wxapi.WXPayEntryActivity;
import com.melrivel.recharge.page.AlipayActivity;
import com.melrivel.recharge.page.RechargeActivity;
import com.melrivel.sleep.recharge.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Recharge;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15: the recharge screen as the app opens it, its channels, and payments that billing leaves
 * unpaid unless a test pays them.
 */
public class RechargeTest extends ServerBackedTest {

    /**
     * One client serves every direct request the tests make, bypassing the app.
     */
    private final OkHttpClient http = new OkHttpClient();

    /**
     * Sends the params as a form-encoded POST and blocks until the whole response body is read as
     * text.
     */
    private String post(String url, Map<String, String> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        return http.newCall(new Request.Builder().url(url).post(form.build()).build()).execute().body().string();
    }

    /** A new tourist account, stored as the signed-in user. */
    private Store.User signIn() throws Exception {
        RequestHelper helper = new RequestHelper(UserStorage.getInstance());
        Map<String, String> params = helper.getHttpRequestMap(false);
        params.put("deviceid", "recharge-device");
        // The signature is computed after deviceid is added, so the signed map includes it; adding
        // the field later would leave it outside the signature.
        params.put("sig", helper.getSig(params));
        String body = post("http://127.0.0.1:" + server.port() + "/api/tourist/login", params);
        UserStorage.getInstance().login(new Gson().fromJson(body, LoginBean.class));
        // The same device id finds the Store record the login just created, so tests can read its
        // balance.
        return server.store.userByDevice("recharge-device");
    }

    private RechargeActivity open() {
        RechargeActivity recharge = launch(RechargeActivity.class, new Intent());
        // Packages load asynchronously; a row count above zero means the list was filled.
        waitFor("the packages", () -> ((ListView) recharge.findViewById(R.id.rechargeListView)).getChildCount() > 0);
        return recharge;
    }

    private static String balance(RechargeActivity recharge) {
        return ((TextView) recharge.findViewById(R.id.recharge_yue)).getText().toString();
    }

    /** Each row as "score text|button text|remark" (remark empty when hidden). */
    private static List<String> rows(RechargeActivity recharge) {
        ListView list = recharge.findViewById(R.id.rechargeListView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView remark = row.findViewById(R.id.recharge_first_text);
            // Builds e.g. "购买60撩币|6元|" for a hidden remark and "购买300撩币|30元|(热门)" when it is
            // visible.
            rows.add(((TextView) row.findViewById(R.id.recharge_item_score)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.recharge_item_btn)).getText() + "|"
                    + (remark.getVisibility() == View.VISIBLE ? remark.getText() : ""));
        }
        return rows;
    }

    private void tab(RechargeActivity recharge, int id) {
        recharge.findViewById(id).performClick();
        // Switching tabs refills the list; waiting until no layout is pending makes rows() read
        // the new channel's packages.
        waitFor("the list to settle", () -> !recharge.findViewById(R.id.rechargeListView).isLayoutRequested());
    }

    /** Taps a package's button; taps within 1.2 s of the last one count as double taps, so it waits first. */
    private void buy(RechargeActivity recharge, int row) throws InterruptedException {
        // A real 1.3 s sleep is needed, since the 1.2 s window is measured in wall time and a
        // faster tap would be dropped as a double tap.
        Thread.sleep(1300);
        ((ListView) recharge.findViewById(R.id.rechargeListView)).getChildAt(row).findViewById(R.id.recharge_item_btn).performClick();
        // peek leaves the intent queued, so next() can still take it afterwards.
        waitFor("the pay screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    private Store.Order lastOrder() {
        synchronized (server.store) {
            // The newest order is the one the last buy created; the list must not be empty.
            return server.store.orders.get(server.store.orders.size() - 1);
        }
    }

    /** Does what the WebView does with the form: posts it to its action, then the screen reads the answer page. */
    private void submitAlipayForm(AlipayActivity alipay) throws Exception {
        WebView web = alipay.findViewById(R.id.alipay_web);
        ShadowWebView shadow = shadowOf(web);
        // The form HTML is whatever the pay screen last loaded into the WebView, which must equal
        // the intent's "form" extra.
        String form = shadow.getLastLoadDataWithBaseURL().data;
        assertEquals(alipay.getIntent().getStringExtra("form"), form);
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(form);
        assertTrue(action.find());
        Map<String, String> fields = new HashMap<>();
        // Matches inputs whose name comes before value; values may be empty.
        Matcher input = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(form);
        while (input.find()) {
            fields.put(input.group(1), input.group(2));
        }
        String page = post(action.group(1), fields);
        shadow.getWebViewClient().onPageFinished(web, action.group(1));
        // The answer page is JSON-quoted, because evaluateJavascript hands its callback
        // JSON-encoded string results.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(page));
    }

    @Test
    public void rechargeShowsBalanceAndPackagesAndBothChannelsReachUnpaidBilling() throws Exception {
        Store.User user = signIn();
        RechargeActivity recharge = open();
        assertEquals("0撩币", balance(recharge));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.weixin_bt).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.alipay_bt).getVisibility());
        // The first channel's three packages show by default, with only the middle one carrying a
        // remark.
        assertEquals(List.of("购买60撩币|6元|", "购买300撩币|30元|(热门)", "购买980撩币|98元|"), rows(recharge));
        tab(recharge, R.id.alipay_bt);
        assertEquals(List.of("购买120撩币|12元|", "购买500撩币|50元|(热门)"), rows(recharge));
        tab(recharge, R.id.weixin_bt);
        assertEquals(3, rows(recharge).size());

        // WeChat: an order for the package, then WeChat answers unpaid
        buy(recharge, 1);
        Store.Order order = lastOrder();
        assertEquals("wechat", order.channel);
        assertEquals(300, order.item.score);
        // The WeChat answer screen finishes right after handling an unpaid reply.
        WXPayEntryActivity wechat = next(WXPayEntryActivity.class);
        assertTrue(wechat.isFinishing());

        // Alipay: the form opens in the pay screen and the pay page answers unpaid
        tab(recharge, R.id.alipay_bt);
        buy(recharge, 0);
        AlipayActivity alipay = next(AlipayActivity.class);
        assertEquals("alipay", lastOrder().channel);
        submitAlipayForm(alipay);
        assertTrue(alipay.isFinishing());

        // An unpaid answer shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        // order is the WeChat one and lastOrder the Alipay one; neither may be paid.
        assertFalse(order.paid || lastOrder().paid);
        assertEquals(0, user.balance);
        assertEquals("0撩币", balance(recharge));
    }

    @Test
    public void aPaymentMadePaidByTheTestShowsSuccessAndTheReloadedBalance() throws Exception {
        signIn();
        RechargeActivity recharge = open();

        buy(recharge, 0);
        synchronized (server.store) {
            Recharge.pay(server.store, lastOrder());
        }
        // the test replaces WeChat's answer (the stand-in's error code extra) with a paid one
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // 0 is the WeChat SDK's success code, turning the queued intent into a paid answer.
        answer.putExtra("_wxapi_resp_err_code", 0);
        launch(WXPayEntryActivity.class, answer);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Row 0 of the first channel is the 60 package, so the balance goes from 0 to 60.
        waitFor("the new balance", () -> balance(recharge).equals("60撩币"));
        assertEquals(60, UserStorage.getInstance().getBlance());

        // Resetting keeps the first success toast from satisfying the second check.
        ShadowToast.reset();
        tab(recharge, R.id.alipay_bt);
        buy(recharge, 1);
        AlipayActivity alipay = next(AlipayActivity.class);
        synchronized (server.store) {
            Recharge.pay(server.store, lastOrder());
        }
        submitAlipayForm(alipay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The Alipay row 1 package adds 500 to the earlier 60, giving 560.
        waitFor("the new balance", () -> balance(recharge).equals("560撩币"));
    }

    @Test
    public void aSelectedAlipayChannelListsItsOwnPackagesAndPaysThroughIt() throws Exception {
        signIn();
        synchronized (server.store) {
            // Moving the select flag to channel 1 makes the screen open on Alipay's packages.
            server.store.payChannels.get(0).select = false;
            server.store.payChannels.get(1).select = true;
        }
        RechargeActivity recharge = open();
        assertEquals(List.of("购买120撩币|12元|", "购买500撩币|50元|(热门)"), rows(recharge));
        buy(recharge, 0);
        next(AlipayActivity.class);
        assertEquals(120, lastOrder().item.score);
    }

    @Test
    public void aSingleChannelShowsOnlyItsTabAndPaysThroughIt() throws Exception {
        signIn();
        synchronized (server.store) {
            // Removing channel 0 leaves Alipay alone, so its tab is the only one and it lists two
            // packages.
            server.store.payChannels.remove(0);
        }
        RechargeActivity recharge = open();
        assertEquals(View.GONE, recharge.findViewById(R.id.weixin_bt).getVisibility());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.alipay_bt).getVisibility());
        assertEquals(2, rows(recharge).size());
        buy(recharge, 0);
        next(AlipayActivity.class);
        assertEquals("alipay", lastOrder().channel);
    }
}
