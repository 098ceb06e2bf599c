/*
 * Holds only a TAG constant naming the conversation event.
 */
package io.rong.callkit.event;

/**
 * 会话总线
 */

public class ConversationEvent {

    public static final String TAG="ConversationEvent";
}
