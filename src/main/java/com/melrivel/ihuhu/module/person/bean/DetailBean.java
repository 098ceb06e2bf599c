/*
 * Plain holder for one answer. Data carries the counts onelevel and twolevel and the history
 * entries, each a create_time and a remark.
 */
package com.melrivel.ihuhu.module.person.bean;

import com.android.baselibrary.base.BaseBean;

import java.util.List;

/**
 * Promotion earnings history and the number of invitees.
 */
public class DetailBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int onelevel;
        private int twolevel;
        private List<ListBean> history;

        public int getOnelevel() {
            return onelevel;
        }

        public int getTwolevel() {
            return twolevel;
        }

        public List<ListBean> getHistory() {
            return history;
        }
    }

    public static class ListBean {
        /**
         * The time is kept as the server's string and is never parsed here.
         */
        private String create_time;
        private String remark;

        public String getCreate_time() {
            return create_time;
        }

        public String getRemark() {
            return remark;
        }
    }
}
