package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.module.person.bean.SayHelloBean;

/**
 * Two callbacks: sendResponse carries no data, while refreshSayView receives the SayHelloBean type
 * that sayHiView returns.
 */
public interface SayHelloView extends BaseView {
    void sendResponse();

    void refreshSayView(SayHelloBean bean);
}
