/*
 * Holds a server result on top of BaseBean whose one nested Data payload carries two account
 * strings, a balance and a list of ListBean history entries. Each entry records an id, a creation
 * time string, a score, two integer ids and a message. All fields are plain get/set pairs with no
 * checks, so values are stored exactly as given.
 */
package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EarningBean extends BaseBean {

    /**
     * Stays null until setData is called, so callers must check it before reading any payload
     * field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data does not implement Serializable while ListBean does, so only the history entries
     * themselves can be passed where a Serializable is required.
     */
    public static class Data {

        private String ali_account;
        private String ali_name;
        /**
         * Kept as a double, while each history entry's score is a float.
         */
        private double balance;
        /**
         * Null until set; the getter hands back the same list reference, so changes made through
         * it change this object's list.
         */
        private List<ListBean> historys;

        public String getAli_account() {
            return ali_account;
        }

        public void setAli_account(String ali_account) {
            this.ali_account = ali_account;
        }

        public String getAli_name() {
            return ali_name;
        }

        public void setAli_name(String ali_name) {
            this.ali_name = ali_name;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public List<ListBean> getHistorys() {
            return historys;
        }

        public void setHistorys(List<ListBean> historys) {
            this.historys = historys;
        }
    }

    public static class ListBean implements Serializable {

        private int id;
        /**
         * Kept as an unparsed string; any date handling is left to the reader.
         */
        private String create_time;
        private float score;
        private int girl_id;
        private int user_id;
        private String msg;

        public int getId() {
            return id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public float getScore() {
            return score;
        }

        public int getGirl_id() {
            return girl_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGirl_id(int girl_id) {
            this.girl_id = girl_id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
