/*
 * Parsed search response whose data is a flat list of hits. Each hit has anchor-style (username,
 * headImg) and user-style (nickname, headimgurl) name and avatar fields, and can be turned into a
 * home-list row.
 */
package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * Search results.
 */
public class HomeSearchBean extends BaseBean {

    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    public static class ListBean {
        private int id;
        private String username;
        private String headImg;
        private String nickname;
        private String headimgurl;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        /** The row as the detail screen takes it: id, name and avatar; the screen loads the rest. */
        public HomListBean.ListBean convertToHomeListBean() {
            // Only the anchor-style fields are copied and nickname and headimgurl are dropped, so
            // a hit that filled only those yields a row with a null name and avatar.
            HomListBean.ListBean bean = new HomListBean.ListBean();
            bean.setId(id);
            bean.setUsername(username);
            bean.setHeadImg(headImg);
            return bean;
        }
    }
}
