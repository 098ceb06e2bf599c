/*
 * Drives the recharge screen. Each public method builds a signed request through a lazily created
 * NetService and hands it to BasePresenter helpers, which call back into the RechargeView. Loading
 * the recharge list also stores the returned balance in UserStorage before the view refreshes.
 * Order info and the Alipay form both feed payment: order details go to openWxPay and the form
 * string goes to alipay.
 */
package com.melrivel.recharge.presenter;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.AlipayFormListener;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BasePresenter;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.recharge.bean.OrderBean;
import com.melrivel.recharge.bean.RechargeBean;
import com.melrivel.recharge.service.NetService;
import com.melrivel.recharge.view.RechargeView;

public class RechargePresenter extends BasePresenter {

    private RechargeView rechargeView;
    private NetService mNetService;

    public RechargePresenter(RechargeView rechargeView){
        this.rechargeView = rechargeView;
    }

    /**
     * Creates the NetService on first call and returns that same instance afterwards, with no
     * locking.
     */
    public NetService getmNetService() {
        if (mNetService == null) {
            mNetService = new NetService();
        }
        return mNetService;
    }

    @Override
    protected BaseView getView() {
        return rechargeView;
    }

    public void getRechargeList(){
        try {
            // Runs through requestDateNew in DIALOG_LOADING mode. The result is cast to
            // RechargeBean, so the Observable's type must match it.
            requestDateNew(getmNetService().getRechargeList(), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    RechargeBean rechargeBean = (RechargeBean) result;
                    // The balance is saved before refreshRechargeData runs, so the view can
                    // already read the new value from UserStorage.
                    UserStorage.getInstance().saveBlance(rechargeBean.getData().getBalance());
                    rechargeView.refreshRechargeData(rechargeBean);
                }

                // Server failures and network errors are dropped here, and the view gets no
                // callback for them.
                @Override
                public void onFaild(Object result) {
                }

                @Override
                public void onNetWorkError(String errorStr) {
                }
            });
        } catch (OpensnsException e) {
            // If building the signed request throws, the exception is only logged: no request is
            // sent and the view is not told.
            e.printStackTrace();
        }
    }

    public void getOrderInfo(int id){
        try {
            requestDateNew(getmNetService().getOrderInfo(id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    OrderBean orderBean = (OrderBean) result;
                    rechargeView.openWxPay(orderBean);
                }

                @Override
                public void onFaild(Object result) {
                    // Server failure and network error both end in openWxFailed.
                    rechargeView.openWxFailed();
                }

                @Override
                public void onNetWorkError(String errorStr) {
                    rechargeView.openWxFailed();
                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }

    public void fetchAlipayForm(String rechargeid) {
        try {
            // The helper does not show the loading dialog for this request, so both listener paths
            // hide it themselves.
            rechargeView.showDialogLoading();
            getAlipayForm(getmNetService().fetchAlipayForm(rechargeid), new AlipayFormListener() {
                @Override
                public void calback(String alipayForm) {
                    rechargeView.hideDialogLoading();
                    rechargeView.alipay(alipayForm);
                }

                @Override
                public void failed() {
                    rechargeView.hideDialogLoading();
                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }

    }
}
