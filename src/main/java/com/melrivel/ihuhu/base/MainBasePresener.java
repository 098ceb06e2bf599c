/*
 * Base presenter that builds one NetService lazily on first request; it supplies no view.
 */
package com.melrivel.ihuhu.base;

import com.android.baselibrary.base.BasePresenter;
import com.android.baselibrary.base.BaseView;
import com.melrivel.ihuhu.service.NetService;

public class MainBasePresener extends BasePresenter {

    /**
     * Public, but null until getmNetService first runs, so go through the getter.
     */
    public NetService mNetService;

    public NetService getmNetService() {
        if (mNetService == null)
            mNetService = new NetService();
        return mNetService;
    }

    public MainBasePresener() {
    }

    @Override
    protected BaseView getView() {
        return null;
    }

}
