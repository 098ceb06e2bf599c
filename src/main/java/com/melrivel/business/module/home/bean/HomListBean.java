/*
 * Parsed list response: data holds one page of rows plus paging fields. Each row is a single type
 * carrying both anchor and user fields, and which ones are filled depends on who asked. ListBean
 * is Serializable, so a row can travel as an Intent or Bundle extra. Its setters let other code
 * build a row by hand, as HomeSearchBean does.
 */
package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the home list: anchors (for users) or users (for anchors).
 */
public class HomListBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListBean> list;
        /**
         * A Boolean rather than boolean, so it stays null when the field is absent; check it for
         * null before unboxing.
         */
        private Boolean lastPage;
        private int pageSize;

        public List<ListBean> getList() {
            return list;
        }

        public Boolean getLastPage() {
            return lastPage;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    /**
     * One row. Anchors fill id, username, age, headImg, info, status (1 = online), voice (URL),
     * price and videoPrice (coins per minute) and videoStatus (0 = voice only); users fill id,
     * nickname, headimgurl, city, province and modifyTime (ms).
     */
    public static class ListBean implements Serializable {
        /**
         * Shared by both kinds of row; in a row built from a search hit it is the only numeric
         * field set.
         */
        private int id;
        private String username;
        private int age;
        private String headImg;
        private String info;
        private int status;
        private String voice;
        private int price;
        private int videoPrice;
        private int videoStatus;
        private String nickname;
        private String headimgurl;
        private String city;
        private String province;
        /**
         * A long because epoch-millisecond values are around 10^12, far above int's maximum of
         * 2^31−1.
         */
        private long modifyTime;

        public int getId() {
            return id;
        }

        /**
         * Only id, username, headImg, info, status, voice and price have setters; the other fields
         * have none.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getAge() {
            return age;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getVideoPrice() {
            return videoPrice;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public long getModifyTime() {
            return modifyTime;
        }
    }
}
