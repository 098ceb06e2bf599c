package com.melrivel.business.module.home.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.business.module.home.bean.BannerBean;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.bean.HomeRandomBean;

import java.util.List;

/**
 * Screen callbacks for the list page, the random match and the banner; isLoadMore separates paging
 * from refresh.
 */
public interface HomeGirlView extends BaseView{

    void refreshListCallBack(List<HomListBean.ListBean> ListBeans, Boolean isLoadMore,int remind);

    void refreshRandomCallBack(HomeRandomBean randomBean);

    void gotoRandomCallBack(int flag);

    void refreshBanner(BannerBean bannerBean);
}
