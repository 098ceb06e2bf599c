/*
 * Wraps a DataBean of nine read-only fields for one account's details, reached through getData.
 */
package com.android.baselibrary.userinfo;

import com.android.baselibrary.base.BaseBean;

/**
 * An anchor's details.
 */
public class UserDetailBean extends BaseBean {

    /**
     * Stays null unless parsing fills it, so callers of getData should expect null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** status 1 = online; voice is the voice signature's URL; prices in coins per minute; videoStatus 0 = voice only. */
    public static class DataBean {
        /**
         * Unlike LoginBean's nested beans, this DataBean is not Serializable and has no setters,
         * so its values stay as parsed.
         */
        private int id;
        private String username;
        private String headImg;
        private String info;
        private int status;
        private String voice;
        private int price;
        private int videoPrice;
        private int videoStatus;

        public int getId() {
            return id;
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

        public int getStatus() {
            return status;
        }

        public String getVoice() {
            return voice;
        }

        public int getPrice() {
            return price;
        }

        public int getVideoPrice() {
            return videoPrice;
        }

        public int getVideoStatus() {
            return videoStatus;
        }
    }
}
