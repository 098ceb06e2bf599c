/*
 * Plain holder for one answer. Its fields carry PayReq's names so they can be copied across one by
 * one, with timeStamp kept as a string.
 */
package com.melrivel.recharge.bean;

import com.android.baselibrary.base.BaseBean;

/**
 * Answer of api/user/getPayOrderInfo: the signed fields of a WeChat PayReq.
 */
public class OrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
