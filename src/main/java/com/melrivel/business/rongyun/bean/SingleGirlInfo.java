package com.melrivel.business.rongyun.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * An anchor's name and avatar, as a chat peer.
 */
public class SingleGirlInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String headImg;

        public String getUsername() {
            return username;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
