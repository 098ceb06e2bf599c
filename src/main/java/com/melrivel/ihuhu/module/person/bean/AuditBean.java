package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The account's certification state: "-2" none, "-1" details wrong, "0" under review, "1" passed,
 * "2" refused.
 */
public class AuditBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
