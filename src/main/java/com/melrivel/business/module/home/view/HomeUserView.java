/*
 * Screen callback that receives a page of list entries, a last-page flag and the page size.
 */
package com.melrivel.business.module.home.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.business.module.home.bean.HomListBean;

import java.util.List;

public interface HomeUserView extends BaseView{

    void refreshListCallBack(List<HomListBean.ListBean> ListBeans, Boolean lastPage,int pageSize);

}
