/*
 * Loads one page of the home user list and passes its entries, last page and page size to the
 * HomeUserView given at construction. Both failures and network errors call showNetError, and an
 * OpensnsException thrown while setting up the request is only printed.
 */
package com.melrivel.business.module.home.presenter;

import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.business.base.BusinessBasePresener;
import com.melrivel.business.module.home.bean.HomListBean;
import com.melrivel.business.module.home.view.HomeUserView;

public class HomeUserPresenter extends BusinessBasePresener {

    private HomeUserView userView;

    public HomeUserPresenter(HomeUserView userView) {
        this.userView = userView;
    }

    /**
     * The page number is passed unchanged to the service, so paging is entirely up to the caller.
     */
    public void fetchUserData(int page){
        try {
            requestDateNew(getmNetService().getHomeUserList(page), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                    HomListBean homListBean = (HomListBean) object;
                    // Uses the same HomListBean shape as the home girl lists, so the view gets the
                    // same three values.
                    userView.refreshListCallBack(homListBean.getData().getList(),homListBean.getData().getLastPage(),homListBean.getData().getPageSize());

                }

                @Override
                public void onFaild(Object faild) {
                    userView.showNetError();
                }

                @Override
                public void onNetWorkError(String message) {
                    userView.showNetError();

                }
            });

        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the view given at construction.
     */
    @Override
    protected BaseView getView() {
        return userView;
    }
}
