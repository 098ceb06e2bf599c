package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.module.person.bean.DetailBean;

/**
 * A single callback, added to BaseView, through which an implementer receives a DetailBean, the
 * same type girlPromoteHistory and userPromoteHistory return.
 */
public interface DetailView extends BaseView {
    void refreshDetailData(DetailBean detailBean);
}
