package io.rong.callkit.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Answer to a minute's charge: the balance left and the whole minutes it still buys.
 */
public class CallBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int balance;
        private int last_min;

        public int getBalance() {
            return balance;
        }

        public int getLast_min() {
            return last_min;
        }
    }
}
