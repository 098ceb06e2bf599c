package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;

/**
 * A single callback added to BaseView that receives an info string through refreshSignInfo.
 */
public interface SignView extends BaseView {
    void refreshSignInfo(String info);
}
