/*
 * Screen callback that receives one list of search results, with no last-page flag.
 */
package com.melrivel.business.module.home.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.business.module.home.bean.HomeSearchBean;

import java.util.List;

public interface HomeSearchView extends BaseView{

    void refreshListCallBack(List<HomeSearchBean.ListBean> ListBeans);



}
