package com.melrivel.business.rongyun.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * A user's name and avatar, as a chat peer.
 */
public class SingleUserInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
