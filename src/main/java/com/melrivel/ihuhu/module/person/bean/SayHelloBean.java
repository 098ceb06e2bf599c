package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * An anchor's greeting: whether one can be sent now, and why not.
 */
public class SayHelloBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean btn_status;
        private String btn_msg;

        public boolean getBtn_status() {
            return btn_status;
        }

        public String getBtn_msg() {
            return btn_msg;
        }
    }
}
