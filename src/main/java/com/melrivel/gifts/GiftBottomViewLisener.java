/*
 * Events from the gift sheet: send, recharge, pay dialog, and changes to the selected gift and
 * count.
 */
package com.melrivel.gifts;

import com.melrivel.gifts.bean.GiftBean;

public interface GiftBottomViewLisener {


    public void sendToGift();

    public void gotoRecharge();

    public void selectedCount(int count);

    public void selectedGiftBean(GiftBean.Data mSelectedData);

    public void showPayDialog();

}
