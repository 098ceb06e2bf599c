/*
 * One holder for both roles. Each role's answer fills only its own fields, so a reader has to pick
 * the getters by role.
 */
package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The mine tab's data. Users get nickname/headimgurl/balance, anchors username/headImg/info/iscall;
 * both get kefu and isbindWechat.
 */
public class MineBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String nickname;
        private String headimgurl;
        private String username;
        private String headImg;
        private String info;
        /**
         * iscall is kept as the int the server sends, not as a boolean.
         */
        private int iscall;
        private String kefu;
        /**
         * The user's balance is a whole number here. ShareEarnBean's promotion balance is a
         * double.
         */
        private int balance;
        private boolean isbindWechat;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getInfo() {
            return info;
        }

        public int getIscall() {
            return iscall;
        }

        public String getKefu() {
            return kefu;
        }

        public int getBalance() {
            return balance;
        }

        public boolean getIsbindWechat() {
            return isbindWechat;
        }
    }
}
