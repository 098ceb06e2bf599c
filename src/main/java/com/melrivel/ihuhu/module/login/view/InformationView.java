/*
 * Callbacks a presenter makes into the profile screen: a new head image URL, a nickname and a
 * finished login.
 */
package com.melrivel.ihuhu.module.login.view;

import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.userinfo.LoginBean;

public interface InformationView extends BaseView {

    void refreshHeadImage(String fullHeadUrl);

    void refreshUserNickName(String nickName);

    void loginSuccess(LoginBean loginBean);
}
