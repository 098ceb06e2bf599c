/*
 * Presenter base that has no view of its own and hands out one NetService, created lazily on the
 * first getmNetService call and reused afterwards.
 */
package com.melrivel.business.base;

import com.android.baselibrary.base.BasePresenter;
import com.android.baselibrary.base.BaseView;
import com.melrivel.business.service.NetService;

public class BusinessBasePresener extends BasePresenter {

    public NetService mNetService;

    @Override
    protected BaseView getView() {
        return null;
    }

    public NetService getmNetService() {
        if (mNetService == null) {
            mNetService = new NetService();
        }
        return mNetService;
    }


}
