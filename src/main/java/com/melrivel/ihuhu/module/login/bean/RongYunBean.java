package com.melrivel.ihuhu.module.login.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The IM token of an account.
 */
public class RongYunBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
