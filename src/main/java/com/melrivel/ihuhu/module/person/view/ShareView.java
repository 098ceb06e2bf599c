package com.melrivel.ihuhu.module.person.view;

import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.module.person.bean.ShareBean;

/**
 * A single callback added to BaseView that receives a ShareBean, the response type of both
 * girlShare and userShare.
 */
public interface ShareView extends BaseView {
    void shareGetSuccess(ShareBean shareBean);
}
