/*
 * Callbacks that MineAdapter invokes from menu taps. gotoCertificaiton receives 0 or 2, chosen
 * from the stored audit state.
 */
package com.melrivel.ihuhu.module.person.adapter;

public interface MineItemInterface {

    void gotoRecharge(); // 充值
    void gotoEarning(); //收益
    void gotoSayHello();  //招呼语
    void gotoAudit();
    void gotoCertificaiton(int type);
    void gotoShare(); //分享管理
    void bindWeixin();  //绑定微信
}
