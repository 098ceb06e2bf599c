/*
 * Parsed reply to sending a gift; data wraps the single balance field, read through
 * getData().getBalance().
 */
package com.melrivel.gifts.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The sender's balance after a gift.
 */
public class SendGiftBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
