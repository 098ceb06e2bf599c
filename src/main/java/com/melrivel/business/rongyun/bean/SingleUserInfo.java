package com.melrivel.business.rongyun.bean;

/**
 * A user's name and avatar, as a chat peer: the call module's bean.
 */
public class SingleUserInfo extends io.rong.callkit.bean.SingleUserInfo {
}
