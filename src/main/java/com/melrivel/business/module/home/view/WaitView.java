/*
 * Callbacks that deliver a user's detail bean and that start a call to an id with a time bean and
 * media type.
 */
package com.melrivel.business.module.home.view;

import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.userinfo.UserDetailBean;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.bean.TimeBean;

public interface WaitView extends BaseView {

    void getRandomGirlCallBack(UserDetailBean userDetailBean);

    void startCallPhone(String girlid, TimeBean bean, RongCallKit.CallMediaType mediaType);
}
