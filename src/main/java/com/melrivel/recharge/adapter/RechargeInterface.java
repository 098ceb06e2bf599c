/*
 * Callback for the recharge package whose buy button was clicked.
 */
package com.melrivel.recharge.adapter;

import com.melrivel.recharge.bean.RechargeBean;

public interface RechargeInterface {


    void getOrder(RechargeBean.ListBean listBean);

}
