/*
 * Sends a keyword search through the network service and hands the returned list to the
 * HomeSearchView given at construction. Both failures and network errors call showNetError, and an
 * OpensnsException during setup is only printed.
 */
package com.melrivel.business.module.home.presenter;

import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.business.base.BusinessBasePresener;
import com.melrivel.business.module.home.bean.HomeSearchBean;
import com.melrivel.business.module.home.view.HomeSearchView;

public class HomeSearchPresenter extends BusinessBasePresener {

    private HomeSearchView mHomeSearchView;

    public HomeSearchPresenter(HomeSearchView homeSearchView) {
        mHomeSearchView = homeSearchView;
    }
    /**
     * The keyword is sent as given; HomeSearchActivity is what rejects empty text before calling
     * this.
     */
    public void searchGirl(final String keyworld) {
        try {
            requestDateNew(getmNetService().searchGirl(keyworld), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object object) {

                    HomeSearchBean homeSearchBean = (HomeSearchBean) object;
                    // The response's data list is passed straight to the view, which clears its
                    // old items and shows these.
                    mHomeSearchView.refreshListCallBack(homeSearchBean.getData());

                }

                @Override
                public void onFaild(Object faild) {
                    mHomeSearchView.showNetError();

                }

                @Override
                public void onNetWorkError(String message) {

                    mHomeSearchView.showNetError();
                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null; the search view is reached only through mHomeSearchView inside the callbacks.
     */
    @Override
    protected BaseView getView() {
        return null;
    }
}
