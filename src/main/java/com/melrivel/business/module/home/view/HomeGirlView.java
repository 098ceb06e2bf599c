package com.melrivel.business.module.home.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.business.module.home.bean.BannerBean;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.bean.HomeRandomBean;

import java.util.List;

/**
 * Screen callbacks for the list page, the random match and the banner; lastPage marks the final
 * page.
 */
public interface HomeGirlView extends BaseView{

    void refreshListCallBack(List<HomListBean.ListBean> ListBeans, Boolean lastPage,int pageSize);

    void refreshRandomCallBack(HomeRandomBean randomBean);

    void gotoRandomCallBack(int callType);

    void refreshBanner(BannerBean bannerBean);
}
