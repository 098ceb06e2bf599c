/*
 * Sends the earnings, withdrawal and Alipay-account requests and passes the results to the
 * earnings view. Each public method sends one request tagged "DIALOG_LOADING" and casts the
 * successful model to the expected bean before calling the view. Their failure and network-error
 * callbacks do nothing, and a signing exception is only printed, so the view hears about success
 * alone.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.bean.EarningBean;
import com.melrivel.ihuhu.module.person.bean.WithDrawBean;
import com.melrivel.ihuhu.module.person.view.EarningView;

public class EarningPresenter extends MainBasePresener {

    private EarningView  mEarningView;

    public EarningPresenter(EarningView earningView){
        mEarningView = earningView;

    }

    public void getEarningList(){
        try {
            // The model is cast to EarningBean, so this request must return that type.
            requestDateNew(getmNetService().getEarningList(), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object modle) {
                    EarningBean earningBean = (EarningBean)modle;
                    mEarningView.refreshEaringView(earningBean);
                }

                @Override
                public void onFaild(Object modle) {

                }

                @Override
                public void onNetWorkError(String msg) {

                }
            });
            
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Fetches withdrawal information for Alipay. sendWithDraw reports through the same
     * refreshWithDraw call, so the view cannot tell which request produced a given bean.
     */
    public void withdrawAlipay(){
        try {
            requestDateNew(getmNetService().withdrawAlipay(), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object modle) {
                    WithDrawBean mBean = (WithDrawBean)modle;
                    mEarningView.refreshWithDraw(mBean);
                }

                @Override
                public void onFaild(Object modle) {

                }

                @Override
                public void onNetWorkError(String msg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    public void sendWithDraw(){
        try {
            // Sends the withdrawal request itself. Its result reaches the view through the same
            // path as withdrawAlipay.
            requestDateNew(getmNetService().sendWithDraw(), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object modle) {
                    WithDrawBean mBean = (WithDrawBean)modle;
                    mEarningView.refreshWithDraw(mBean);
                }

                @Override
                public void onFaild(Object modle) {

                }

                @Override
                public void onNetWorkError(String msg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the Alipay account and name. On success only a success signal is sent, and the
     * BaseBean contents are not read.
     */
    public void updateAliAccount(String acount,String name){
        try {
            requestDateNew(getmNetService().updateAliAccount(acount,name), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object modle) {
                    BaseBean mBean = (BaseBean)modle;
                    mEarningView.updateAliAccountSuccess();
                }

                @Override
                public void onFaild(Object modle) {

                }

                @Override
                public void onNetWorkError(String msg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BaseView getView() {
        return mEarningView;
    }
}
