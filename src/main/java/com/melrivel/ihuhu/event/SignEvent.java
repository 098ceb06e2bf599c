package com.melrivel.ihuhu.event;

/**
 * Posted with the tag "SignEvent" when an anchor has changed her signature.
 */
public class SignEvent {
    private String signInfo;

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }
}
