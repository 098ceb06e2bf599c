package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * The home banners.
 */
public class BannerBean extends BaseBean {

    private List<BannerData> data;

    public List<BannerData> getData() {
        return data;
    }

    /** A banner picture and the page it opens. */
    public static class BannerData {
        private String image_path;
        private String url;

        public String getImage_path() {
            return image_path;
        }

        public String getUrl() {
            return url;
        }
    }
}
