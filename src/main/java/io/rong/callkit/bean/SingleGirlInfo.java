package io.rong.callkit.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The anchor on the other end of a call: name and avatar.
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
