/*
 * Screen callbacks for showing loaded gift data and opening the recharge page.
 */
package com.melrivel.gifts.view;

import com.melrivel.gifts.bean.GiftBean;

public interface GiftView{

    void refreshGiftData(GiftBean data);

    // 点击充值
    void gotoRechargeView();
}
