/*
 * Loads one profile's details and a page of its diary through the network service, and passes each
 * parsed result to the GirlDetailView given at construction. Both requests go through
 * requestDateNew with a callback that casts the response to its bean type. Failures and network
 * errors are ignored by both callbacks. An OpensnsException thrown while setting up a request is
 * only printed.
 */
package com.melrivel.business.module.home.presenter;

import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserDetailBean;
import com.melrivel.business.base.BusinessBasePresener;
import com.melrivel.business.module.home.bean.GirlDiaryBean;
import com.melrivel.business.module.home.view.GirlDetailView;

public class GirlDetailPresenter extends BusinessBasePresener {


    /**
     * Supplied at construction, receives every success callback, and is also what getView returns.
     */
    private GirlDetailView detailView;

    public GirlDetailPresenter(GirlDetailView detailView) {
        this.detailView = detailView;
    }


    @Override
    protected BaseView getView() {
        return detailView;
    }


    public void fetchGirlDetailInfo(int id) {
        try {
            // Passes an empty string as the second argument, while getGirlDiary passes
            // "DIALOG_LOADING".
            requestDateNew(getmNetService().getGirlDetail(id), "", new BaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // The cast assumes the service delivers a UserDetailBean; any other type
                    // throws ClassCastException here.
                    UserDetailBean userDetailBean = (UserDetailBean) object;
                    detailView.refreshUserDetail(userDetailBean);

                }

                @Override
                public void onFaild(Object faild) {
                }

                @Override
                public void onNetWorkError(String message) {


                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    public void getGirlDiary(int id, int page) {
        try {
            // The service call takes page first and id second, the reverse of this method's own
            // parameter order.
            requestDateNew(getmNetService().getGirlDiary(page, id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object object) {
                    GirlDiaryBean diaryBean = (GirlDiaryBean) object;
                    // Passes the diary entries and the last-page value from the response's data to
                    // the view.
                    detailView.refreshGrilDiary(diaryBean.getData().getList(), diaryBean.getData().getLastPage());

                }

                @Override
                public void onFaild(Object faild) {
                }

                @Override
                public void onNetWorkError(String message) {


                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }
}
