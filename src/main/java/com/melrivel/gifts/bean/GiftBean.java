/*
 * Parsed gift list: data holds one entry per gift, with server fields that are read-only here and
 * two client-side flags. toString prints the fields useful when logging a selection.
 */
package com.melrivel.gifts.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * The gifts on offer; selected and refreshImage are the panel's own marks.
 */
public class GiftBean extends BaseBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private int price;
        private String imgUrl;
        /**
         * selected and refreshImage have setters, unlike the server fields, so the gift panel can
         * change them on the Data objects it shows.
         */
        private boolean selected;
        private boolean refreshImage;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isRefreshImage() {
            return refreshImage;
        }

        public void setRefreshImage(boolean refreshImage) {
            this.refreshImage = refreshImage;
        }

        @Override
        public String toString() {
            // imgUrl and refreshImage are left out of this text.
            return "Data{id=" + id + ", name=" + name + ", price=" + price + ", selected=" + selected + "}";
        }
    }
}
