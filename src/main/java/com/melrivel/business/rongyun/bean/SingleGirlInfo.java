package com.melrivel.business.rongyun.bean;

/**
 * An anchor's name and avatar, as a chat peer: the call module's bean.
 */
public class SingleGirlInfo extends io.rong.callkit.bean.SingleGirlInfo {
}
