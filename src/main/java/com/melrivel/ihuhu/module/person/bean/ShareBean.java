/*
 * Plain holder for one answer: the share text in context and the image address in imgurl.
 */
package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The share page's text and image.
 */
public class ShareBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String context;
        private String imgurl;

        public String getContext() {
            return context;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
