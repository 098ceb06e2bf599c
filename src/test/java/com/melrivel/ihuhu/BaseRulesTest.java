/*
 * Checks rules the sign-in flow relies on, against the stub server started for each test. A signed
 * request is accepted, and the same request with one parameter changed after signing gets 403. An
 * anchor login (type 1) makes UserStorage report MARK_USER and RequestHelper send girltoken
 * without usertoken. InformationActivity opened with a type-0 login neither stores it nor starts
 * another screen. Logging out closes MainActivity and starts LoginActivity once, without a notice
 * dialog. Two further tests check that SwitchView's track path follows a later, smaller layout and
 * that its opened state survives a Parcel round trip.
 */
package com.melrivel.ihuhu;

import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;

import com.android.baselibrary.RequestHelper;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.SwitchView;
import com.google.gson.Gson;
import com.melrivel.ihuhu.module.login.page.InformationActivity;
import com.melrivel.ihuhu.module.login.page.LoginActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the sign-in jobs rest on: request signing, role mapping and the way back to login;
 * and the base library's switch widget.
 */
public class BaseRulesTest extends ServerBackedTest {

    /**
     * Login response for an anchor: type 1, user and girl id 7, girl token g7; the profile test
     * reuses it with type 0.
     */
    private static final String ANCHOR = "{\"code\":200,\"data\":{\"type\":1,\"user\":{\"id\":7},"
            + "\"girl\":{\"id\":7,\"girlToken\":\"g7\"}}}";

    /**
     * Posts the parameters as a form body straight to the stub server, not through the app, and
     * returns the response's code field.
     */
    private int post(String path, Map<String, String> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        String body = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .post(form.build()).build()).execute().body().string();
        // Gson parses untyped JSON numbers in a Map as Double, hence the cast to Number before
        // intValue.
        return ((Number) new Gson().fromJson(body, Map.class).get("code")).intValue();
    }

    @Test
    public void serverAcceptsSignedRequestsAndRefusesAlteredOnes() throws Exception {
        RequestHelper helper = new RequestHelper(UserStorage.getInstance());
        Map<String, String> params = helper.getHttpRequestMap(false);
        params.put("deviceid", "device-a");
        // The signature is computed over the parameters as they stand, including deviceid.
        params.put("sig", helper.getSig(params));
        assertEquals(200, post("api/tourist/login", params));
        // deviceid changes after signing while sig stays the same, so the server must refuse with
        // 403.
        params.put("deviceid", "device-b");
        assertEquals(403, post("api/tourist/login", params));
    }

    @Test
    public void anAnchorLoginMapsToMarkUserAndSignsWithTheGirlToken() {
        UserStorage.getInstance().login(new Gson().fromJson(ANCHOR, LoginBean.class));
        assertEquals(UserType.MARK_USER, UserStorage.getInstance().getUserType());
        assertEquals(7, UserStorage.getInstance().getUid());
        // With the anchor logged in, the request map carries girltoken g7 and must not contain
        // usertoken.
        Map<String, String> map = new RequestHelper(UserStorage.getInstance()).getHttpRequestMap(true);
        assertEquals("g7", map.get("girltoken"));
        assertFalse(map.containsKey("usertoken"));
    }

    @Test
    public void firstTimeProfileIsNotSentBackToLoginBeforeTheLoginIsStored() {
        Bundle bundle = new Bundle();
        // Type 0 in place of 1, passed as the serializable extra loginBean that
        // InformationActivity is launched with.
        bundle.putSerializable("loginBean", new Gson().fromJson(ANCHOR.replace("\"type\":1", "\"type\":0"), LoginBean.class));
        InformationActivity info = launch(InformationActivity.class, new Intent().putExtras(bundle));
        // Opening the profile screen must not store the login, finish the screen or start any
        // other screen.
        assertFalse(UserStorage.getInstance().isLogin());
        assertFalse(info.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loggingOutReturnsToLoginWithoutTheElsewhereNotice() {
        UserStorage.getInstance().login(new Gson().fromJson(ANCHOR, LoginBean.class));
        // With a login stored, LoginActivity starts MainActivity, which next then opens.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        MainActivity main = next(MainActivity.class);
        UserStorage.getInstance().logout(false);
        assertTrue(main.isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // The default of -1 separates a missing KEY_TYPE_ACTIVITY extra from the NOMAL value.
        assertEquals(LoginActivity.NOMAL, back.getIntExtra("KEY_TYPE_ACTIVITY", -1));
        // Only one screen may be started by the logout.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        launch(LoginActivity.class, back);
        // Opening the started LoginActivity must show no alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aSwitchResizedAgainOutlinesItsTrackAtTheNewSize() {
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 200, 130);
        // Laid out at 200 by 130 and then at 100 by 65, so the track path must be rebuilt for the
        // second size.
        view.layout(0, 0, 100, 65);
        RectF bounds = new RectF();
        ((Path) field(view, "sPath")).computeBounds(bounds, true);
        // A right bound of 100 (not 200) shows the path follows the new width; 0.01 allows for
        // float error.
        assertEquals(100, bounds.right, 0.01);
    }

    @Test
    public void aSwitchsSavedStateComesBackFromAParcel() {
        SwitchView view = new SwitchView(RuntimeEnvironment.getApplication());
        view.setOpened(true);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(view.onSaveInstanceState(), 0);
        // The parcel is rewound to position 0 so reading starts at the state just written.
        parcel.setDataPosition(0);
        SwitchView restored = new SwitchView(RuntimeEnvironment.getApplication());
        // SwitchView's class loader lets the parcel find the saved-state class.
        restored.onRestoreInstanceState(parcel.readParcelable(SwitchView.class.getClassLoader()));
        assertTrue(restored.isOpened());
    }
}
