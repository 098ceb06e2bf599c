package io.rong.callkit.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The user on the other end of a call: name and avatar.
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
