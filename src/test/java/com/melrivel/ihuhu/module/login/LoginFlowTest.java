/*
 * Runs sign-up and sign-in through LoginActivity, InformationActivity and MainActivity against the
 * test server. account() looks up the user the store keeps for this device's ID, so every check
 * reads the server's side. signUp() takes a fresh device through the tourist button, the
 * first-time profile and the avatar upload to the main screen, and most tests build on it. Each
 * screen change waits until an activity start is queued before next() takes it.
 */
package com.melrivel.ihuhu.module.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.util.GetDevicedIDUtil;
import com.google.gson.Gson;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.ServerBackedTest;
import com.melrivel.ihuhu.module.login.page.InformationActivity;
import com.melrivel.ihuhu.module.login.page.LoginActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.rong.imlib.RongIMClient;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Server;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, tourist login, first-time profile and "signed in elsewhere", through the real screens.
 */
public class LoginFlowTest extends ServerBackedTest {

    private Store.User account() {
        // Each call asks the store again, so later reads see the changes the app made through the
        // server.
        return server.store.userByDevice(GetDevicedIDUtil.getUniquePsuedoID());
    }

    /**
     * J2 then J3: a fresh device becomes a tourist, sets avatar and nickname, reaches main. A null
     * nickname taps 完成 with the offered one, the field untouched.
     */
    private MainActivity signUp(String nickname) throws Exception {
        // Granted before any screen opens, ahead of the avatar picking later in this method.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tourists_button).performClick();
        waitFor("the first-time profile", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        InformationActivity info = next(InformationActivity.class);
        // The tourist account starts out marked first-time, and the profile's nickname field holds
        // the name the server gave it.
        assertTrue(account().isfirst);
        EditText nick = info.findViewById(R.id.nick_name);
        String offered = account().username;
        assertEquals(offered, nick.getText().toString());

        // avatar: album, crop, upload
        info.findViewById(R.id.head_image).performClick();
        pickAndCrop(info, picture("picked.png"));
        // The avatar counts as uploaded once the store's headImg holds an http address.
        waitFor("the avatar upload", () -> account().headImg.startsWith("http"));
        // The album and crop steps leave started activities queued. Clearing them makes the wait
        // below see only the main screen's start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // an empty nickname is refused, a good one activates the account
        if (nickname != null) {
            nick.setText("");
            info.findViewById(R.id.finish_button).performClick();
            assertEquals("请设置昵称", ShadowToast.getTextOfLatestToast());
            nick.setText(nickname);
        }
        info.findViewById(R.id.finish_button).performClick();
        waitFor("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(account().isfirst);
        // With a null argument the offered name is left in place, so it must still be the
        // account's username.
        assertEquals(nickname != null ? nickname : offered, account().username);
        assertTrue(UserStorage.getInstance().isLogin());
        assertEquals(account().headImg, UserStorage.getInstance().getHeaderImg());
        return next(MainActivity.class);
    }

    @Test
    public void firstLaunchReportsInstallAndTouristSignsUp() throws Exception {
        MainActivity main = signUp(null);
        // Exactly one install report is stored, and it carries this device's ID.
        assertEquals(1, server.store.devices.size());
        assertEquals(GetDevicedIDUtil.getUniquePsuedoID(), server.store.devices.get(0).get("deviceid"));
        assertEquals(0, main.currSel);
    }

    @Test
    public void storedLoginSkipsToMain() throws Exception {
        signUp("小明");
        LoginActivity again = launch(LoginActivity.class, new Intent());
        // With the login stored, the second LoginActivity finishes at once and starts the main
        // screen. The device count staying at one shows no second install report was sent.
        assertTrue(again.isFinishing());
        next(MainActivity.class);
        assertEquals(1, server.store.devices.size());
    }

    /** The IM server refuses the fetched token, after the first-time profile and at a later login: the loading ends with a notice. */
    @Test
    public void aRefusedImTokenEndsTheLoadingWithANotice() throws Exception {
        Server im = Server.start(0);
        try {
            // The IM client is pointed at a second server on its own port, while the app's HTTP
            // calls still reach the main server.
            RongIMClient.setServerInfo("http://127.0.0.1:" + im.port() + "/", null);
            LoginActivity login = launch(LoginActivity.class, new Intent());
            login.findViewById(R.id.tourists_button).performClick();
            waitFor("the first-time profile", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            next(InformationActivity.class).findViewById(R.id.finish_button).performClick();
            waitFor("the notice", () -> "网络加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog must be closed by the time the notice shows.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // Clearing the first-time flag makes the next tourist login skip the profile.
            // Resetting the toast record stops the wait below from matching the earlier notice.
            account().isfirst = false;
            ShadowToast.reset();
            launch(LoginActivity.class, new Intent()).findViewById(R.id.tourists_button).performClick();
            waitFor("the notice", () -> "网络加载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The failed IM connection leaves the app signed out.
            assertFalse(UserStorage.getInstance().isLogin());
        } finally {
            // Stopped in finally so the second server shuts down even when an assertion fails.
            im.stop();
        }
    }

    @Test
    public void signInElsewhereReturnsToLoginWithNotice() throws Exception {
        signUp("小明");
        // the same account signs in on another device and connects to the IM server
        OkHttpClient http = new OkHttpClient();
        String base = "http://127.0.0.1:" + server.port() + "/";
        RequestHelper helper = new RequestHelper(UserStorage.getInstance());
        // The parameters are signed with the app's own RequestHelper, the way the other device's
        // app would sign them.
        Map<String, String> params = new java.util.HashMap<>();
        params.put("usertoken", account().userToken);
        params.put("sig", helper.getSig(params));
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        // The token is the data field of the JSON reply to getRYunToken, and it is then posted to
        // im/connect as the second connection.
        String token = new Gson().fromJson(http.newCall(new Request.Builder().url(base + "api/user/getRYunToken")
                .post(form.build()).build()).execute().body().string(), Map.class).get("data").toString();
        http.newCall(new Request.Builder().url(base + "im/connect")
                .post(new FormBody.Builder().add("token", token).build()).build()).execute().close();

        waitFor("the login screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertFalse(UserStorage.getInstance().isLogin());
        // After the kick-out, the login screen is started with an alert and stays open.
        LoginActivity login = next(LoginActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("您的账号已在其他设备登录", shadowOf(dialog).getMessage().toString());
        assertFalse(login.isFinishing());
    }
}
