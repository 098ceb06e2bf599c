package com.melrivel.ihuhu.event;

/**
 * Posted with the tag "NickNameEvent" when the nickname has been changed.
 */
public class NickNameEvent {
    private final String userName;

    public NickNameEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
