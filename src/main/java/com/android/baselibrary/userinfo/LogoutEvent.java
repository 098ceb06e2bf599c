/*
 * Holds a single quit flag, set by the constructor and readable or changeable later; TAG is a
 * fixed label string.
 */
package com.android.baselibrary.userinfo;

public class LogoutEvent {

    public static final String TAG = "LogoutEvent";

    // 是否退出
    private boolean isQuit = false;

    public LogoutEvent(boolean isQuit) {
        setIsQuit(isQuit);
    }

    public boolean getIsQuit() {
        return isQuit;
    }

    public void setIsQuit(boolean isQuit) {
        this.isQuit = isQuit;
    }
}
