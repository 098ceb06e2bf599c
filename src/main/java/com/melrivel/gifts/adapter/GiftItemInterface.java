/*
 * Callback that a gift list uses to report the gift item the user selected.
 */
package com.melrivel.gifts.adapter;

import com.melrivel.gifts.bean.GiftBean;

public interface GiftItemInterface {
    // 礼物 item 选择监听事件
    public void selectedItem(GiftBean.Data data);
}
