/*
 * Posts a changed signature text for the girl profile and shows it on a SignView when the post
 * succeeds. The request is posted through a Handler on the calling thread's Looper.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import android.os.Handler;

import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.view.SignView;

public class SignPresenter extends MainBasePresener {

    private SignView signView;

    public SignPresenter(SignView signView){
        this.signView = signView;
    }
    @Override
    protected BaseView getView() {
        return signView;
    }

    /**
     * Runs the request on the next loop turn with a zero delay. The caller needs a Looper thread,
     * because new Handler() binds to the current one.
     */
    public void changeGirlInfo(final String info){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run() {
                try {
                    requestDateNew(getmNetService().postChangeGirlSignInfo(info),"DIALOG_LOADING", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {

                            // The view shows the text that was sent, not a value read back from
                            // the reply.
                            signView.refreshSignInfo(info);
                        }

                        @Override
                        public void onFaild(Object object) {


                        }

                        @Override
                        public void onNetWorkError(String msg) {


                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }
}
