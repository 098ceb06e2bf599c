/*
 * Loads the say-hello screen content and sends greeting messages, passing results to a
 * SayHelloView. Both requests carry the DIALOG_LOADING tag and run straight away, with no Handler.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.bean.SayHelloBean;
import com.melrivel.ihuhu.module.person.view.SayHelloView;

public class SayHelloPresenter extends MainBasePresener {

    private SayHelloView mSayHelloView;
    public SayHelloPresenter (SayHelloView sayHelloView){
         mSayHelloView = sayHelloView;

    }

    @Override
    protected BaseView getView() {
        return mSayHelloView;
    }

    /**
     * Fetches the greeting screen data and gives the SayHelloBean to the view as it is.
     */
    public void getSayView(){
        try {
            requestDateNew(getmNetService().sayHiView(),"DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    SayHelloBean sayHelloBean = (SayHelloBean) obj;
                    mSayHelloView.refreshSayView(sayHelloBean);
                }

                @Override
                public void onFaild(Object obj) {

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
     * Sends the message text. The view's sendResponse fires only for a successful reply whose code
     * equals 200. Any other code, failure or network error leaves the view untouched.
     */
    public void sendSayHi(String message){
        try {
            requestDateNew(getmNetService().sayHi(message),"DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    BaseBean baseBean = (BaseBean) obj;
                    // Only code 200 counts here.
                    if(baseBean.getCode() == 200){
                        mSayHelloView.sendResponse();
                    }
                }

                @Override
                public void onFaild(Object obj) {
                }

                @Override
                public void onNetWorkError(String msg) {

                }
            });
        } catch (OpensnsException e) {
            e.printStackTrace();
        }
    }
}
