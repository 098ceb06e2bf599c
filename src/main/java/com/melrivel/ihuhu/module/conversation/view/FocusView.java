/*
 * View contract that receives one page of focus-list items, whether it is the last page, and the
 * page size.
 */
package com.melrivel.ihuhu.module.conversation.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.module.conversation.bean.FocusBean;

import java.util.List;

public interface FocusView extends BaseView {
    void refreshListCallBack(List<FocusBean.ListBean> returnList, Boolean lastPage, int pageSize);
}
