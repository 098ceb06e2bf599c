package com.melrivel.ihuhu.wxapi;

/**
 * What the pending WeChat sign-in is for: "LOGIN" or "BIND".
 */
public class WxStateInstance {

    private static final WxStateInstance instance = new WxStateInstance();
    private String state = "";

    public static WxStateInstance getInstance() {
        return instance;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
