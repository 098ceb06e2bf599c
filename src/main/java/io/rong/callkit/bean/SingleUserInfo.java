package io.rong.callkit.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The user on the other end of a call or chat: name, avatar, followed or not.
 */
public class SingleUserInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String headimgurl;
        private boolean isfocus;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        /** Whether the asking anchor follows him (the chat's follow button). */
        public boolean getIsfocus() {
            return isfocus;
        }
    }
}
