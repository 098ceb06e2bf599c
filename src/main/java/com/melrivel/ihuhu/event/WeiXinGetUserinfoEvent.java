package com.melrivel.ihuhu.event;

/**
 * Carries the WeChat sign-in code of a login.
 */
public class WeiXinGetUserinfoEvent {
    private final String code;

    public WeiXinGetUserinfoEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
