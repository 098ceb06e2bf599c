// Stand-in for the RongCloud IM SDK's conversation: one entry of the local conversation list.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP, PUBLIC_SERVICE, APP_PUBLIC_SERVICE, SYSTEM;

        /** The lower-case name used in conversation URIs ("private"). */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private Message latestMessage;
    private long sentTime;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Null once the messages were deleted. */
    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
        if (latestMessage != null) {
            sentTime = latestMessage.getSentTime();
        }
    }

    public long getSentTime() {
        return sentTime;
    }
}
