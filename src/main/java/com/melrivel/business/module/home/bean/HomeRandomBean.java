package com.melrivel.business.module.home.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * The random call prices.
 */
public class HomeRandomBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    /** Coins per minute of a random voice and video call. */
    public static class Data {
        private int voice;
        private int video;

        public int getVoice() {
            return voice;
        }

        public int getVideo() {
            return video;
        }
    }
}
