/*
 * Plain holder for a withdrawal answer. Only the remaining balance is read, as a double.
 */
package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Answer to a withdrawal: the balance left.
 */
public class WithDrawBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private double balance;

        public double getBalance() {
            return balance;
        }
    }
}
