/*
 * Callbacks the recharge presenter drives: the recharge list, an order for openWxPay or
 * openWxFailed, and the Alipay form string.
 */
package com.melrivel.recharge.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.recharge.bean.OrderBean;
import com.melrivel.recharge.bean.RechargeBean;

public interface RechargeView extends BaseView {
    void refreshRechargeData(RechargeBean rechargeBean);
    void openWxPay(OrderBean orderBean);
    void openWxFailed();

    void alipay(String alipayForm);
}
