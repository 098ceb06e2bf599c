/*
 * Callback contract through which a recharge prompt reports its two button actions.
 */
package io.rong.callkit.ui;

public interface RechargeLisener {

    /**
     * 跳转充值
     */
    void gotoRecharege();

    /**
     * 充值界面关闭
     */
    void rechargeClose();
}
