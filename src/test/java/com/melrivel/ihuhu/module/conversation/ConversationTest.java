/*
 * Drives a user's chat with anchor 2 end to end, with a Peer in the anchor's place that receives
 * what the app sends and sends her replies. chatWithAnchor signs the user in, connects that peer,
 * asks RongIM for the chat and opens it through openChat. It then waits until the header shows her
 * name, so every test starts after her info has loaded, and it stores the peer in the anchor
 * field. The last test signs in as the anchor instead and plays the user with its own peer.
 */
package com.melrivel.ihuhu.module.conversation;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.google.gson.JsonObject;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.page.GirlDetailActivity;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.module.conversation.page.ConversationActivity;
import com.melrivel.ihuhu.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import io.rong.callkit.SingleCallActivity;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: a user's chat with an anchor: paid text, her reply, the gift panel, her detail, calls.
 */
public class ConversationTest extends ChatTestBase {

    /**
     * Set by each chatWithAnchor call and null before it, so only tests that go through that
     * helper may use it.
     */
    private Peer anchor;

    /** A user with these coins in a chat with anchor 2 (糖糖, voice 15, video 30 a minute), her client online. */
    private ConversationActivity chatWithAnchor(int coins) {
        MainActivity main = signInAsUser(coins);
        anchor = peer("girl_2");
        RongIM.getInstance().startPrivateChat(main, "girl_2", "糖糖");
        ConversationActivity chat = openChat();
        TextView name = chat.findViewById(R.id.conversation_name);
        waitFor("her info", () -> "糖糖".equals(name.getText().toString()));
        return chat;
    }

    /**
     * Builds the body of a text message as the peer sends it, with the text under content.
     */
    private static JsonObject text(String content) {
        JsonObject text = new JsonObject();
        text.addProperty("content", content);
        return text;
    }

    @Test
    public void aUserWithCoinsPaysPerTextAndHerReplyShows() {
        ConversationActivity chat = chatWithAnchor(10);
        type(chat, "你好");
        assertEquals("你好", anchor.receive("RC:TxtMsg").get("content").getAsString());
        // Ten coins less this one text leaves eight, so a text costs two. The app's stored balance
        // and the store's record for the user must agree.
        waitFor("the charge", () -> UserStorage.getInstance().getBlance() == 8);
        synchronized (server.store) {
            assertEquals(8, me.balance);
        }

        anchor.send("user_" + me.id, "RC:TxtMsg", text("你好呀"));
        // The reply is addressed to user_ plus the signed-in user's id. shown() lists oldest
        // first, so the sent text comes before her answer.
        waitFor("her reply", () -> shown(chat).equals(List.of("你好", "你好呀")));
    }

    /** A picture goes up to the server and reaches her as its address; the list shows pictures on both sides. */
    @Test
    public void aPictureReachesHerAndShowsAsAPicture() throws Exception {
        ConversationActivity chat = chatWithAnchor(10);
        File picture = picture("sent.png");
        sendPicture(chat, picture);
        JsonObject image = anchor.receive("RC:ImgMsg");
        try (InputStream in = new URL(image.get("uri").getAsString()).openStream()) {
            // Fetching the address the peer received and matching it byte for byte shows the
            // picture was uploaded whole before the message went out.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        // Sending the same image body back makes her message a picture too, without a second
        // upload.
        anchor.send("user_" + me.id, "RC:ImgMsg", image);
        ListView list = chat.findViewById(R.id.rc_list);
        waitFor("both pictures", () -> {
            int pictures = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                View content = ((FrameLayout) list.getChildAt(i).findViewById(R.id.rc_content)).getChildAt(0);
                // Only laid-out children are counted, and a row counts once its ImageView holds a
                // drawable, so two means both sides finished loading.
                pictures += content instanceof ImageView && ((ImageView) content).getDrawable() != null ? 1 : 0;
            }
            return pictures == 2;
        });
    }

    @Test
    public void theGiftButtonOpensThePanelAndHerPortraitHerDetail() {
        ConversationActivity chat = chatWithAnchor(10);
        chat.findViewById(R.id.rc_switch_to_menu).performClick();
        waitFor("the gift panel", () -> chat.findViewById(R.id.gift_viewpager) != null);

        anchor.send("user_" + me.id, "RC:TxtMsg", text("在吗"));
        waitFor("her message", () -> shown(chat).equals(List.of("在吗")));
        // The portrait tap waits until her info is in the cache. The detail intent must then carry
        // her id 2 and her name.
        waitFor("her name", () -> RongContext.getInstance().getUserInfoFromCache("girl_2") != null
                && "糖糖".equals(RongContext.getInstance().getUserInfoFromCache("girl_2").getName()));
        ListView list = chat.findViewById(R.id.rc_list);
        // getView builds a fresh row for the first message rather than using a laid-out child.
        list.getAdapter().getView(0, null, list).findViewById(R.id.rc_left_portrait).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GirlDetailActivity.class.getName(), detail.getComponent().getClassName());
        HomListBean.ListBean girl = (HomListBean.ListBean) detail.getSerializableExtra("KEY_GIRL_LIST");
        assertEquals(2, girl.getId());
        assertEquals("糖糖", girl.getUsername());
    }

    @Test
    public void theCallButtonsStartVoiceAndVideoCalls() {
        ConversationActivity chat = chatWithAnchor(100);
        chat.findViewById(R.id.audio_btn).performClick();
        assertCall("CALL_MEDIA_TYPE_AUDIO");
        chat.findViewById(R.id.video_btn).performClick();
        assertCall("CALL_MEDIA_TYPE_VIDEO");
    }

    /**
     * Peeking waits for the intent without taking it. getNextStartedActivity then removes it, so
     * the video check that follows the audio one sees its own intent.
     */
    private void assertCall(String mediaType) {
        waitFor("the call screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("girl_2", call.getStringExtra(SingleCallActivity.EXTRA_TARGET_ID));
        assertEquals(mediaType, call.getStringExtra(SingleCallActivity.EXTRA_MEDIA_TYPE));
    }

    @Test
    public void anAnchorChatsFreeWithoutCallButtonsAndFollowsTheUser() {
        Store.User fan = user(0);
        MainActivity main = signInAsAnchor(2);
        Peer user = peer("user_" + fan.id);
        RongIM.getInstance().startPrivateChat(main, "user_" + fan.id, fan.username);
        ConversationActivity chat = openChat();
        // With the anchor signed in, the phone_back view is hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.phone_back).getVisibility());

        type(chat, "欢迎");
        assertEquals("欢迎", user.receive("RC:TxtMsg").get("content").getAsString());
        chat.findViewById(R.id.conversation_focus).performClick();
        TextView focus = chat.findViewById(R.id.conversation_focus);
        waitFor("the follow", () -> "已关注".equals(focus.getText().toString()));
        synchronized (server.store) {
            // The follow is stored under the anchor's id 2, as a list holding only this fan's id.
            assertEquals(List.of(fan.id), server.store.girlFocus.get(2));
        }
        assertFalse("an anchor is never asked to recharge", ShadowDialog.getLatestDialog() instanceof CustomMainDialog);
    }
}
