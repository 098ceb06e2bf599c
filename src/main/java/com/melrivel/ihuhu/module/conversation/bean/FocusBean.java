/*
 * Parsed paged response for follows, shaped like the home list. data holds one page of rows plus
 * lastPage and pageSize, and each row is one type with both anchor and user name and avatar
 * fields.
 */
package com.melrivel.ihuhu.module.conversation.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * A page of follows.
 */
public class FocusBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * A Boolean that stays null if the response lacks it, so check it before unboxing.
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
     * One follow: an anchor (username, headImg, info) for a user, a user (nickname, headimgurl)
     * for an anchor.
     */
    public static class ListBean {
        /**
         * The only field shared by both kinds of follow; the class has no setters.
         */
        private int id;
        private String nickname;
        private String headimgurl;
        private String username;
        private String headImg;
        private String info;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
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
    }
}
