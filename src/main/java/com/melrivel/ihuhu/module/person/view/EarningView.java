/*
 * Three callbacks added to BaseView: one receives an EarningBean (getEarningList's type), one a
 * WithDrawBean (sendWithDraw's type), and updateAliAccountSuccess carries no data.
 */
package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.module.person.bean.EarningBean;
import com.melrivel.ihuhu.module.person.bean.WithDrawBean;

public interface EarningView extends BaseView {
    void refreshEaringView(EarningBean list);
    void refreshWithDraw(WithDrawBean withDrawBean);
    void updateAliAccountSuccess();
}
