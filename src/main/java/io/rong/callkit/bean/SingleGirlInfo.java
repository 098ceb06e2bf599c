package io.rong.callkit.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The anchor on the other end of a call or chat: name, avatar, call prices, followed or not.
 */
public class SingleGirlInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String headImg;
        private int price;
        private int videoPrice;
        private boolean isfocus;

        public String getUsername() {
            return username;
        }

        public String getHeadImg() {
            return headImg;
        }

        /** Coins per minute of a voice call. */
        public int getPrice() {
            return price;
        }

        /** Coins per minute of a video call. */
        public int getVideoPrice() {
            return videoPrice;
        }

        /** Whether the asking user follows her (the chat's follow button). */
        public boolean getIsfocus() {
            return isfocus;
        }
    }
}
