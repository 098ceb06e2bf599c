/*
 * Checks that a message of type app:GiftMsg sent by peer girl_1 to the signed-in user lands in the
 * private conversation with girl_1 as a GiftMessage. It also checks that the item provider
 * registered for GiftMessage shows the message's extra text, not its content text, in the
 * gift_content view.
 */
package com.melrivel.gifts;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melrivel.gifts.message.GiftMessage;
import com.melrivel.ihuhu.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.callkit.CallTestBase;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stubserver.Store;

import static org.junit.Assert.assertEquals;

/**
 * The app registers the gift message at start: one sent by an anchor arrives, is kept in the chat
 * and drawn with the receiver's text.
 */
public class GiftMessageTest extends CallTestBase {

    @Test
    public void aReceivedGiftMessageIsKeptAndDrawnWithTheReceiversText() {
        Store.User me = user(0);
        signIn(me);
        JsonObject content = new JsonObject();
        content.addProperty("content", "您送给小明1个玫瑰花");
        content.addProperty("extra", "小雨送给您1个玫瑰花");
        // The recipient is addressed as "user_" plus the signed-in user's id, and the payload
        // carries two texts: content and extra.
        peer("girl_1").send("user_" + me.id, "app:GiftMsg", content);

        // The message arrives asynchronously, so the test waits until the conversation is not
        // empty; get(0) below then reads its first message.
        waitFor("the gift message", () -> !RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "girl_1").isEmpty());
        Message message = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "girl_1").get(0);
        GiftMessage gift = (GiftMessage) message.getContent();
        // If no template is registered for GiftMessage, the provider is null and newView below
        // throws.
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(GiftMessage.class);
        View row = provider.newView(RuntimeEnvironment.getApplication(), null);
        provider.bindView(row, 0, gift, new UIMessage(message));
        // The expected string is the extra value sent above, not the content value.
        assertEquals("小雨送给您1个玫瑰花", ((TextView) row.findViewById(R.id.gift_content)).getText().toString());
    }
}
