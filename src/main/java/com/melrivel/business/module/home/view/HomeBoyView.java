/*
 * Screen view with no callbacks beyond those inherited from BaseView.
 */
package com.melrivel.business.module.home.view;

import com.android.baselibrary.base.BaseView;

public interface HomeBoyView extends BaseView{
}
