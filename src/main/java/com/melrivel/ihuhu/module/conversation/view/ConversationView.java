/*
 * Declares the single callback, noMoney, that a conversation view implements.
 */
package com.melrivel.ihuhu.module.conversation.view;

public interface ConversationView {
    void noMoney();
}
