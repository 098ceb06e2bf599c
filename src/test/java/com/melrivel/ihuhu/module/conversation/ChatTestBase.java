package com.melrivel.ihuhu.module.conversation;

import android.content.Intent;

import com.android.baselibrary.util.GetDevicedIDUtil;
import com.google.gson.Gson;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.ServerBackedTest;
import com.melrivel.ihuhu.module.login.page.LoginActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Server;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in through the login screen as a user or an anchor, and talks to the server the way
 * another client would.
 */
public abstract class ChatTestBase extends ServerBackedTest {

    protected Store.User me;

    /** An activated user of this device with that many coins, on the main screen. */
    protected MainActivity signInAsUser(int coins) {
        me = server.store.newUser();
        me.deviceid = GetDevicedIDUtil.getUniquePsuedoID();
        me.username = "小明";
        me.isfirst = false;
        me.balance = coins;
        return signIn();
    }

    /** That anchor, signed in on this device, on the main screen. */
    protected MainActivity signInAsAnchor(int girlId) {
        server.store.girlById(girlId).deviceid = GetDevicedIDUtil.getUniquePsuedoID();
        return signIn();
    }

    private MainActivity signIn() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tourists_button).performClick();
        waitFor("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(MainActivity.class);
    }

    /** Posts a signed form (key, value, ...) and answers the parsed JSON. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> post(String path, String... keyValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        if (!path.startsWith("im/")) {
            params.put("sig", Server.sig(params));
        }
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        String body = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .post(form.build()).build()).execute().body().string();
        return new Gson().fromJson(body, Map.class);
    }
}
