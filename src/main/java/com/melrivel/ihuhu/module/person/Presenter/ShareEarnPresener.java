/*
 * Handles the share-earnings screen: saving the Alipay account, requesting a withdrawal, and
 * loading the earnings list. Each action checks the stored user type and calls a different
 * endpoint for MARK_USER accounts than for everyone else. Both branches of an action call the same
 * ShareEarnView method on success, so the view does not need to know which endpoint answered.
 * Request failures and network errors do nothing to the view.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.UserType;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.bean.ShareEarnBean;
import com.melrivel.ihuhu.module.person.bean.WithDrawBean;
import com.melrivel.ihuhu.module.person.view.ShareEarnView;

public class ShareEarnPresener extends MainBasePresener {

    /**
     * Receives every result from this presenter, and getView returns it to the base presenter.
     */
    private ShareEarnView mShareEarnView;
    public ShareEarnPresener(ShareEarnView shareEarnView){
        mShareEarnView = shareEarnView;

    }
    @Override
    protected BaseView getView() {
        return mShareEarnView;
    }

    /**
     * Saves the Alipay account and the real name given. The loading dialog is shown before the
     * request starts.
     */
    public void updateAliAccount(String account,String raelName){
        mShareEarnView.showDialogLoading();
        try {
            // MARK_USER goes to girlPromoteUpdate, and every other type goes to userPromoteUpdate.
            // Both report success through updateAliAccountSuccess.
            if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){


                requestDateNew(getmNetService().girlPromoteUpdate(account,raelName),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        mShareEarnView.updateAliAccountSuccess();
                    }

                    @Override
                    public void onFaild(Object obj) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }else {
                requestDateNew(getmNetService().userPromoteUpdate(account,raelName),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        mShareEarnView.updateAliAccountSuccess();
                    }

                    @Override
                    public void onFaild(Object obj) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }


        } catch (OpensnsException e) {
            // If the request throws OpensnsException, the dialog that was just opened is closed
            // here and the network-error view is shown.
            mShareEarnView.hideDialogLoading();
            mShareEarnView.showNetError();
            e.printStackTrace();
        }
    }

    /**
     * Requests a withdrawal and passes the returned WithDrawBean to refreshWithDraw. This method
     * does not show the loading dialog first. When OpensnsException is thrown, it only prints the
     * stack trace.
     */
    public void withdrawAlipay(){
        try {
            // MARK_USER uses girlWithdraw, and every other type uses userWithdraw.
            if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){


                requestDateNew(getmNetService().girlWithdraw(),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        WithDrawBean withDrawBean = (WithDrawBean) obj;

                        mShareEarnView.refreshWithDraw(withDrawBean);

                    }

                    @Override
                    public void onFaild(Object obj) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }else {
                requestDateNew(getmNetService().userWithdraw(),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        WithDrawBean withDrawBean = (WithDrawBean) obj;

                        mShareEarnView.refreshWithDraw(withDrawBean);

                    }

                    @Override
                    public void onFaild(Object obj) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }


        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the promotion earnings. The ShareEarnBean from either endpoint goes to
     * refreshEaringView.
     */
    public void getEarningList(){

        // The dialog is opened here, so the catch below has to close it if the request cannot be
        // made.
        mShareEarnView.showDialogLoading();
        try {
            // MARK_USER reads girlPromote, and every other type reads userPromote.
            if(UserStorage.getInstance().getUserType() == UserType.MARK_USER){


                requestDateNew(getmNetService().girlPromote(),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        ShareEarnBean shareEarnBean = (ShareEarnBean) obj;

                        mShareEarnView.refreshEaringView(shareEarnBean);

                    }

                    @Override
                    public void onFaild(Object obj) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }else {
                requestDateNew(getmNetService().userPromote(),"DIALOG_LOADING", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        ShareEarnBean shareEarnBean = (ShareEarnBean) obj;

                        mShareEarnView.refreshEaringView(shareEarnBean);

                    }

                    @Override
                    public void onFaild(Object obj) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {

                    }
                });
            }


        } catch (OpensnsException e) {
            // When OpensnsException is thrown, the loading dialog is closed and the network-error
            // view is shown, in the same way as in updateAliAccount.
            mShareEarnView.hideDialogLoading();
            mShareEarnView.showNetError();
            e.printStackTrace();
        }
    }
}
