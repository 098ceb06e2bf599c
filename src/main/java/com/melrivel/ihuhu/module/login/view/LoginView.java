/*
 * Callbacks from the login presenter: normal and guest login results, a failure, and
 * jumpToFirstData carrying the login data.
 */
package com.melrivel.ihuhu.module.login.view;

import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.userinfo.LoginBean;

public interface LoginView extends BaseView {

    void loginSuccess(LoginBean loginBean);

    void touristLoginSuccess(LoginBean loginBean);

    void loginError();

    void jumpToFirstData(LoginBean loginBean);
}
