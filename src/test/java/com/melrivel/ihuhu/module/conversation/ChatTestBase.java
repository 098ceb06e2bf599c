package com.melrivel.ihuhu.module.conversation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.conversation.page.ConversationActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.callkit.CallTestBase;
import stubserver.Server;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in as a user or an anchor, opens chats the way the app asks for them, and acts as the
 * other client over HTTP.
 */
public abstract class ChatTestBase extends CallTestBase {

    protected Store.User me;

    protected MainActivity signInAsUser(int coins) {
        me = user(coins);
        return signIn(me);
    }

    protected MainActivity signInAsAnchor(int girlId) {
        return signIn(girl(girlId));
    }

    /** The chat the app asked for last, opened by what its implicit intent resolves to. */
    protected ConversationActivity openChat() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no chat was asked for", intent);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        return launch(ConversationActivity.class, intent);
    }

    /** A signed request, as the app of whoever's token is among the parameters makes it. */
    protected JsonObject api(String path, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        String[] signed = Arrays.copyOf(keyValues, keyValues.length + 2);
        signed[keyValues.length] = "sig";
        signed[keyValues.length + 1] = Server.sig(params);
        return post(path, signed);
    }

    protected static void type(ConversationActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.rc_edit_text)).setText(text);
        chat.findViewById(R.id.rc_send_toggle).performClick();
    }

    /** Picks the picture through the plugin board's image button, as the album would hand it back. */
    protected static void sendPicture(ConversationActivity chat, File picture) {
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        chat.findViewById(R.id.rc_plugin_image).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** The texts of the chat's rows, oldest first. */
    protected static List<String> shown(ConversationActivity chat) {
        ListView list = chat.findViewById(R.id.rc_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            FrameLayout content = list.getAdapter().getView(i, null, list).findViewById(R.id.rc_content);
            texts.add(((TextView) content.getChildAt(0)).getText().toString());
        }
        return texts;
    }
}
