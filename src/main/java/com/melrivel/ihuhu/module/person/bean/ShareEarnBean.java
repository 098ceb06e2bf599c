/*
 * Plain holder: Data pairs the promotion account with historys, the withdrawal entries.
 */
package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * Promotion earnings and account, with the withdrawals made.
 */
public class ShareEarnBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Account account;
        private List<ListBean> historys;

        public Account getAccount() {
            return account;
        }

        public List<ListBean> getHistorys() {
            return historys;
        }
    }

    public static class Account {
        /**
         * A money amount that can have fractions, hence a double.
         */
        private double balance;
        private String ali_name;
        /**
         * The Alipay name and account that withdrawals go to, as the server stores them.
         */
        private String ali_account;

        public double getBalance() {
            return balance;
        }

        public String getAli_name() {
            return ali_name;
        }

        public String getAli_account() {
            return ali_account;
        }
    }

    public static class ListBean {
        /**
         * Milliseconds or seconds as a long, unlike DetailBean's string times. This class does not
         * convert it.
         */
        private long createTime;
        private String remark;

        public long getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
