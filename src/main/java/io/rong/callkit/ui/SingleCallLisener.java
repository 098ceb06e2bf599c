/*
 * Callback contract for call screens, reporting cancel, hang-up, gift, beauty and recharge actions
 * to the hosting code.
 */
package io.rong.callkit.ui;

public interface SingleCallLisener {

    /**
     * 义眼随机取消
     */
    void singleRandomCancel();


    /**
     * 用户挂机
     */
    void singleOnHangup();

    /**
     * 打开赠送礼物界面
     */
    void singleShowGift();

    /**
     * 义眼用户打开皮肤美容
     */
    void singleSkinCare();


    /**
     * 关闭礼物界面
     */
    void dismissGift();

    /**
     * 跳转充值界面
     */
    void gotoRecharge();
}
