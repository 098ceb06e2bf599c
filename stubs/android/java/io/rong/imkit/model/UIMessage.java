// Stand-in for the RongCloud IM kit's list item model: a message as drawn in the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }
}
