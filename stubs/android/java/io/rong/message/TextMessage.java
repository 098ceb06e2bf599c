// Stand-in for the RongCloud IM SDK's text message.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {

    private String content;

    /**
     * RongCloud's TextMessage also has setContent and an extra string; here the text is fixed once
     * obtain sets it.
     */
    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    public String getContent() {
        return content;
    }
}
