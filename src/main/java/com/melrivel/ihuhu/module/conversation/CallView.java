/*
 * Callbacks a call screen implements so that CallPresenter can hand it fetched profiles and report
 * successful follow and unfollow requests.
 */
package com.melrivel.ihuhu.module.conversation;

import com.android.baselibrary.base.BaseView;
import com.melrivel.business.rongyun.bean.SingleGirlInfo;
import com.melrivel.business.rongyun.bean.SingleUserInfo;

public interface CallView extends BaseView {

    void refresh(SingleGirlInfo bean);

    void refreshUser(SingleUserInfo bean);

    void userFocusAddSuccess();

    void girlFocusAddSuccess();

    void girlFocusDelSuccess();

    void userFocusDelSuccess();
}
