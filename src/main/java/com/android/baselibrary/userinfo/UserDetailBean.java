package com.android.baselibrary.userinfo;

import com.android.baselibrary.base.BaseBean;

/**
 * An anchor's details.
 */
public class UserDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
