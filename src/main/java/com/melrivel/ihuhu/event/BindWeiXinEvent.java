package com.melrivel.ihuhu.event;

/**
 * Carries the WeChat sign-in code that binds WeChat to the account.
 */
public class BindWeiXinEvent {
    private final String code;

    public BindWeiXinEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
