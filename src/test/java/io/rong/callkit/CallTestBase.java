package io.rong.callkit;

import android.Manifest;
import android.content.Intent;

import com.android.baselibrary.util.GetDevicedIDUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivel.business.rongyun.RongYunManager;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.ServerBackedTest;
import com.melrivel.ihuhu.module.login.page.LoginActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Signs the app in through its login screen as a user or an anchor set up in the server's store,
 * and plays the other side of a call through the server's IM relay over HTTP.
 */
public abstract class CallTestBase extends ServerBackedTest {

    private final OkHttpClient http = new OkHttpClient();
    private final List<Peer> peers = new ArrayList<>();

    /** RongYunManager outlives a test, and with it a service bound to the last test's server. */
    @Before
    public void freshRongYunManager() throws Exception {
        Field instance = RongYunManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void closePeers() {
        for (Peer peer : peers) {
            peer.open = false;
        }
    }

    /** A user with this balance, already past the first-time profile. */
    protected Store.User user(int balance) {
        synchronized (server.store) {
            Store.User user = server.store.newUser();
            user.username = "小明";
            user.isfirst = false;
            user.balance = balance;
            return user;
        }
    }

    protected Store.Girl girl(int id) {
        return server.store.girlById(id);
    }

    /** This device becomes the user's (or, given an anchor, the anchor's) and signs in as a tourist. */
    protected MainActivity signIn(Object account) {
        synchronized (server.store) {
            if (account instanceof Store.Girl) {
                ((Store.Girl) account).deviceid = GetDevicedIDUtil.getUniquePsuedoID();
            } else {
                ((Store.User) account).deviceid = GetDevicedIDUtil.getUniquePsuedoID();
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.tourists_button).performClick();
        waitFor("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(MainActivity.class);
    }

    /** The call screen the app opened last. */
    protected SingleCallActivity callScreen() {
        waitFor("the call screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(SingleCallActivity.class);
    }

    /** The anchor answers the screen's invite; returns the call id once both sides are connected. */
    protected String accept(Peer anchor, Store.User me, SingleCallActivity call) {
        JsonObject invite = anchor.signal("invite");
        String callId = invite.get("callId").getAsString();
        anchor.signal("user_" + me.id, "accept", callId, invite.get("mediaType").getAsString(), invite.get("extra").getAsString());
        waitFor("the call to connect", () -> connected(call));
        return callId;
    }

    /** Lets the call timer reach the given second: it jumps to the second before, then ticks once. */
    protected static void tickTo(SingleCallActivity call, long second) {
        call.mCallTimeManager.setCallTime(second - 1);
        waitFor("second " + second, () -> call.mCallTimeManager.getCallTime() >= second);
    }

    /** Freezes the call timer, so no charge comes between the steps of a test. */
    protected static void stopTimer(SingleCallActivity call) {
        call.mCallTimeManager.stopCall();
    }

    protected static boolean connected(SingleCallActivity call) {
        return call.mVideoView != null;
    }

    protected JsonObject post(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path).post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The other end of a call: an IM user connected to the relay, receiving in the background. */
    protected Peer peer(String imUserId) {
        Peer peer = new Peer(imUserId);
        peers.add(peer);
        return peer;
    }

    protected class Peer {
        public final String id;
        private final String session;
        private final List<JsonObject> inbox = new CopyOnWriteArrayList<>();
        private volatile boolean open = true;

        Peer(String imUserId) {
            id = imUserId;
            session = post("im/connect", "token", server.im.issueToken(imUserId)).getAsJsonObject("data").get("session").getAsString();
            Thread poller = new Thread(() -> {
                while (open) {
                    JsonObject answer;
                    try {
                        answer = post("im/poll", "session", session);
                    } catch (AssertionError e) {
                        return;
                    }
                    if (answer.get("code").getAsInt() != 200) {
                        return;
                    }
                    for (JsonElement event : answer.getAsJsonArray("data")) {
                        if ("message".equals(event.getAsJsonObject().get("type").getAsString())) {
                            inbox.add(event.getAsJsonObject().getAsJsonObject("message"));
                        }
                    }
                }
            }, "peer-" + imUserId);
            poller.setDaemon(true);
            poller.start();
        }

        /** Runs the app until a message of this type arrives here; its content. */
        public JsonObject receive(String objectName) {
            JsonObject[] found = new JsonObject[1];
            waitFor(id + " to receive " + objectName, () -> {
                for (JsonObject message : inbox) {
                    if (objectName.equals(message.get("objectName").getAsString())) {
                        inbox.remove(message);
                        found[0] = JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        /** Runs the app until a call signal of this kind arrives here; its content. */
        public JsonObject signal(String kind) {
            JsonObject[] found = new JsonObject[1];
            waitFor(id + " to receive " + kind, () -> {
                for (JsonObject message : inbox) {
                    if ("RC:VCSignal".equals(message.get("objectName").getAsString())) {
                        JsonObject content = JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
                        if (kind.equals(content.get("kind").getAsString())) {
                            inbox.remove(message);
                            found[0] = content;
                            return true;
                        }
                    }
                }
                return false;
            });
            return found[0];
        }

        public void send(String targetId, String objectName, JsonObject content) {
            post("im/send", "session", session, "targetId", targetId, "objectName", objectName, "content", content.toString());
        }

        /** Sends a call signal as the engine writes it. */
        public void signal(String targetId, String kind, String callId, String mediaType, String extra) {
            JsonObject content = new JsonObject();
            content.addProperty("kind", kind);
            content.addProperty("callId", callId);
            content.addProperty("mediaType", mediaType);
            content.addProperty("extra", extra);
            send(targetId, "RC:VCSignal", content);
        }
    }
}
