/*
 * Loads promotion history into the detail view. getDetailList shows a loading dialog and calls one
 * of two endpoints, chosen by the stored user type. Both endpoints hand their DetailBean to the
 * same view refresh method.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.bean.DetailBean;
import com.melrivel.ihuhu.module.person.view.DetailView;

public class DetailPresenter extends MainBasePresener {

    private DetailView mDetailView;

    public DetailPresenter(DetailView detailView){
        mDetailView = detailView;
    }



    @Override
    protected BaseView getView() {
        return mDetailView;
    }

    public void getDetailList(){
        // Only the signing-exception path below closes this dialog explicitly.
        mDetailView.showDialogLoading();
        try {
            // Users of type MARK_USER get the girlPromoteHistory endpoint; every other type gets
            // userPromoteHistory.
            if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){
                requestDateNew(getmNetService().girlPromoteHistory(), "DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object modle) {
                        // The callback's model is cast to DetailBean, so the request must return
                        // that bean type.
                        DetailBean mBean = (DetailBean)modle;
                        mDetailView.refreshDetailData(mBean);
                    }

                    @Override
                    public void onFaild(Object modle) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }else {
                requestDateNew(getmNetService().userPromoteHistory(), "DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object modle) {
                        DetailBean mBean = (DetailBean)modle;
                        mDetailView.refreshDetailData(mBean);
                    }

                    @Override
                    public void onFaild(Object modle) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }

        } catch (OpensnsException e) {
            // The request was never sent, so the dialog is closed here and a network error is
            // shown.
            mDetailView.hideDialogLoading();
            mDetailView.showNetError();
            e.printStackTrace();
        }
    }
}
