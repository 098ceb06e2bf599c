package com.melrivel.recharge.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * Answer of api/recharge/list: the balance and the packages of each pay channel.
 */
public class RechargeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int balance;
        private List<ChannelBean> pay_channel;

        public int getBalance() {
            return balance;
        }

        public List<ChannelBean> getPay_channel() {
            return pay_channel;
        }
    }

    /** A pay channel: type "wechat" or another (Alipay), whether it is preselected, its packages. */
    public static class ChannelBean {
        private String type;
        private boolean select;
        private List<ListBean> recharge_list;

        public String getType() {
            return type;
        }

        public boolean getSelect() {
            return select;
        }

        public List<ListBean> getRecharge_list() {
            return recharge_list;
        }
    }

    /** A package: score coins for money yuan. */
    public static class ListBean {
        private int id;
        private int score;
        private int money;
        private String remark;

        public int getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public int getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }
    }
}
