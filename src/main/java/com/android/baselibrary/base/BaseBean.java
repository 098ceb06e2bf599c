package com.android.baselibrary.base;

import java.io.Serializable;

/**
 * Envelope of every server answer: code 200 is success.
 */
public class BaseBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
