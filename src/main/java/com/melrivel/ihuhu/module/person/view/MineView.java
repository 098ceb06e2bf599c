/*
 * Callbacks added to BaseView: two take plain strings, one a MineBean (the getUserMydata and
 * getGirlMydata type), and bindWeixinSuccess carries nothing.
 */
package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.module.person.bean.MineBean;

public interface MineView extends BaseView {
    void refreshHeadImage(String  headImage);
    void callBackToMine(MineBean mineBean);
    void refreshState(String state);
    void bindWeixinSuccess();
}
