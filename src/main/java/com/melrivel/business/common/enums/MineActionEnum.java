/*
 * Action keys stored under "action" in the personal-center entry maps.
 */
package com.melrivel.business.common.enums;

public enum MineActionEnum {
    RECHARGE,
    STATE,
    REZHENG,
    ZHAOHU,
    SHOUYI,
    QQ,
    WEIXIN_BIND,
    WEIXIN_NO_BIND,
    SHARE
}
