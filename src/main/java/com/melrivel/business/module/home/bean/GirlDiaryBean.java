/*
 * Parsed response whose data wraps one page of diary image URLs. lastPage is a Boolean, so it is
 * null when the response omits it, and unboxing it then would throw.
 */
package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * A page of an anchor's diary.
 */
public class GirlDiaryBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListBean> list;
        private Boolean lastPage;

        public List<ListBean> getList() {
            return list;
        }

        public Boolean getLastPage() {
            return lastPage;
        }
    }

    public static class ListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
