package com.melrivel.gifts.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A gift in the chat: content is the sender's text, extra the receiver's.
 */
@MessageTag(value = "app:GiftMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class GiftMessage extends MessageContent {

    private String content;
    private String extra;

    public GiftMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
