/*
 * Models the login answer as nested beans. LoginBean holds a DataBean with an int type, two flags,
 * one UserBean and one GirlBean, plus three strings filled in after parsing. The nested beans
 * implement Serializable. Only the names, head images, the bind flag and the user balance have
 * setters, so these are the values callers can change on a stored copy.
 */
package com.android.baselibrary.userinfo;

import com.android.baselibrary.base.BaseBean;

import java.io.Serializable;

/**
 * Login answer of the server; the IM token, IM user id and audit state are added by the app and
 * stored with it.
 */
public class LoginBean extends BaseBean {

    /**
     * Has no setter, so it keeps whatever the parser filled in and stays null otherwise.
     */
    private DataBean data;
    private String rongYunToken;
    private String rongYunUserId;
    private String state;

    public DataBean getData() {
        return data;
    }

    public String getRongYunToken() {
        return rongYunToken;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }

    public String getRongYunUserId() {
        return rongYunUserId;
    }

    public void setRongYunUserId(String rongYunUserId) {
        this.rongYunUserId = rongYunUserId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class DataBean implements Serializable {
        private int type;
        /**
         * getIsfirst and getIsbindWechat return these as primitive booleans, false when never set.
         */
        private boolean isfirst;
        private boolean isbindWechat;
        /**
         * Both user and girl may be null; nothing in this class requires either one.
         */
        private UserBean user;
        private GirlBean girl;

        public int getType() {
            return type;
        }

        public boolean getIsfirst() {
            return isfirst;
        }

        public boolean getIsbindWechat() {
            return isbindWechat;
        }

        public void setIsbindWechat(boolean isbindWechat) {
            this.isbindWechat = isbindWechat;
        }

        public UserBean getUser() {
            return user;
        }

        public GirlBean getGirl() {
            return girl;
        }
    }

    public static class UserBean implements Serializable {
        private int id;
        private String userToken;
        private String username;
        private String headImg;
        /**
         * An int with a setter, so callers can update it locally without a new login answer.
         */
        private int balance;

        public int getId() {
            return id;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }
    }

    public static class GirlBean implements Serializable {
        private int id;
        /**
         * GirlBean mirrors UserBean, with girlToken in place of userToken and no balance.
         */
        private String girlToken;
        private String username;
        private String headImg;

        public int getId() {
            return id;
        }

        public String getGirlToken() {
            return girlToken;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
