package com.android.baselibrary.userinfo;

/**
 * NOMAL_USER pays for chats and calls; MARK_USER is an anchor.
 */
public enum UserType {
    NOMAL_USER(0), MARK_USER(1);

    private final int type;

    UserType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
