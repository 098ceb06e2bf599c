package com.melrivel.ihuhu.module.conversation;

import com.android.baselibrary.base.BaseBean;

/**
 * Answer to a charged chat message.
 */
public class MessageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** The balance left after the charge. */
        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
