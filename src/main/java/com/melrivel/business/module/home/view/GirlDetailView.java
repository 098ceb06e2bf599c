package com.melrivel.business.module.home.view;

import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.userinfo.UserDetailBean;
import com.melrivel.business.module.home.bean.GirlDiaryBean;

import java.util.List;

/**
 * Passes a user's detail bean and diary entries back to the detail screen; lastPage marks
 * the final page.
 */
public interface GirlDetailView extends BaseView{

    void refreshUserDetail(UserDetailBean userDetailBean);


    void refreshGrilDiary(List<GirlDiaryBean.ListBean> totalList, Boolean lastPage);
}
