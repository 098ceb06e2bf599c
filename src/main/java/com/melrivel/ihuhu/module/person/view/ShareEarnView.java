/*
 * Has the same callbacks as EarningView, except that refreshEaringView takes a ShareEarnBean, the
 * type girlPromote and userPromote both return.
 */
package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.module.person.bean.ShareEarnBean;
import com.melrivel.ihuhu.module.person.bean.WithDrawBean;

public interface ShareEarnView extends BaseView {
    void refreshEaringView(ShareEarnBean list);
    void refreshWithDraw(WithDrawBean withDrawBean);
    void updateAliAccountSuccess();
}
