/*
 * Loads the share page data for the current user and passes the ShareBean to a ShareView. The
 * stored user type decides whether the girl or the user share endpoint is called. In each branch,
 * an OpensnsException closes the loading dialog and shows the network-error view.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.bean.ShareBean;
import com.melrivel.ihuhu.module.person.view.ShareView;

public class SharePresenter extends MainBasePresener {

    private ShareView mShareView;

    public SharePresenter(ShareView shareView){
        mShareView = shareView;

    }

    @Override
    protected BaseView getView() {
        return mShareView;
    }

    /**
     * The loading dialog is shown before the user type is checked, so each branch's catch closes
     * it if its request cannot be made.
     */
    public void fetchShareData(){
        mShareView.showDialogLoading();
        // MARK_USER reads girlShare, and every other type reads userShare. Both report success
        // through shareGetSuccess.
        if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){


            try {
                requestDateNew(getmNetService().girlShare(),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        ShareBean shareBean = (ShareBean) object;

                        mShareView.shareGetSuccess(shareBean);
                    }

                    @Override
                    public void onFaild(Object object) {


                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            } catch (OpensnsException e) {
                // Undoes the showDialogLoading call made above, then shows the network error.
                mShareView.hideDialogLoading();
                mShareView.showNetError();
                e.printStackTrace();
            }
        }else {
            try {
                requestDateNew(getmNetService().userShare(),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        ShareBean shareBean = (ShareBean) object;

                        mShareView.shareGetSuccess(shareBean);
                    }

                    @Override
                    public void onFaild(Object object) {


                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            } catch (OpensnsException e) {
                mShareView.hideDialogLoading();
                mShareView.showNetError();
                e.printStackTrace();
            }
        }

    }
}
