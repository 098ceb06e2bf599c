/*
 * Loads the other party's profile in a call and follows or unfollows them, reporting each success
 * to the CallView given at construction. Each method strips a five-character role prefix from the
 * incoming id and sends the request through the base presenter's requestDateNew with the
 * "DIALOG_LOADING" tag. On success it casts the response and calls one matching view method. Ids
 * with the "girl_" prefix drive the girl profile and the user-side follow calls, while "user_" ids
 * drive the user profile and the girl-side follow calls.
 */
package com.melrivel.ihuhu.module.conversation;

import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.melrivel.business.rongyun.bean.SingleGirlInfo;
import com.melrivel.business.rongyun.bean.SingleUserInfo;
import com.melrivel.ihuhu.base.MainBasePresener;

public class CallPresenter extends MainBasePresener {

   /**
    * The view that receives every success callback; it is set once in the constructor and never
    * reassigned.
    */
   private  CallView  mCallView;

    public CallPresenter(CallView mCallView){
        this.mCallView=mCallView;
    }

    /**
     * Hands the view from the constructor to the base presenter.
     */
    @Override
    protected BaseView getView() {
        return mCallView;
    }


    /**
     * 根据id获取女孩详情
     */
    public void fetchGirlDataToServer(String mCureentId) {

        // Stays empty when the prefix is missing, so the request is then sent with an empty id;
        // mCureentId must not be null or contains throws.
        String id="";
        if(mCureentId.contains("girl_")){
            // substring(5) drops the first five characters, which matches the prefix only when the
            // id starts with it; "girl_42" becomes "42".
            id= mCureentId.substring(5);
        }
        try {
            requestDateNew(getmNetService().getSingleGirlInfo(id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object response) {
                    // The response must be a SingleGirlInfo for this cast to hold; the object goes
                    // straight to the view.
                    SingleGirlInfo bean = (SingleGirlInfo) response;
                    mCallView.refresh(bean);
                }

                @Override
                public void onFaild(Object fail) {

                }

                @Override
                public void onNetWorkError(String msg) {

                }
            });
        } catch (OpensnsException e) {
            // An OpensnsException raised while setting up the request is printed, and the view
            // receives no callback.
            e.printStackTrace();
        }
    }


    /**
     * 根据id获取用户详情
     */
    public void fetchUserDataToServer(String mCureentId) {

        // Same prefix rule as the girl lookup, but with "user_": "user_7" yields "7", and an id
        // without the prefix yields an empty id.
        String id="";
        if(mCureentId.contains("user_")){
            id= mCureentId.substring(5);
        }
        try {
            requestDateNew(getmNetService().getSingleUserInfo(id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object response) {
                    // Expects a SingleUserInfo and forwards it to refreshUser.
                    SingleUserInfo bean = (SingleUserInfo) response;
                    mCallView.refreshUser(bean);
                }

                @Override
                public void onFaild(Object fail) {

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
     * 用户添加关注
     */
    public void userfocusAdd(String targetId) {

        // A user follows a girl, so the target must carry the "girl_" prefix; "girl_42" sends
        // "42".
        String id="";
        if(targetId.contains("girl_")){
            id=targetId.substring(5);
        }
        try {
            // Unlike the profile fetches, the follow and unfollow methods ask the view to show its
            // loading dialog before issuing the request.
            mCallView.showDialogLoading();
            requestDateNew(getmNetService().userfocusAdd(id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object response) {
                    BaseBean bean = (BaseBean)response;
                    // The view is told only that the call succeeded; no data from the response
                    // reaches it.
                    mCallView.userFocusAddSuccess();
                }

                @Override
                public void onFaild(Object fail) {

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
     * 女孩添加关注
     */
    public void girlfocusAdd(String targetId) {
        String id="";
        // A girl follows a user, so the "user_" prefix is stripped here; "user_7" sends "7".
        if(targetId.contains("user_")){
            id=targetId.substring(5);
        }
        try {
            mCallView.showDialogLoading();
            requestDateNew(getmNetService().girlfocusAdd(id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object response) {
                    BaseBean bean = (BaseBean)response;
                    mCallView.girlFocusAddSuccess();
                }

                @Override
                public void onFaild(Object fail) {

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
     * 女孩移除关注
     */
    public void girlfocusDel(String targetId) {
        // Removing a follow uses the same "user_" rule as girlfocusAdd.
        String id="";
        if(targetId.contains("user_")){
            id=targetId.substring(5);
        }
        try {
            mCallView.showDialogLoading();
            requestDateNew(getmNetService().girlfocusDel(id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object response) {
                    BaseBean bean = (BaseBean)response;
                    mCallView.girlFocusDelSuccess();
                }

                @Override
                public void onFaild(Object fail) {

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
     * 用户移除关注
     */
    public void userfocusDel(String targetId) {
        String id="";
        // Mirrors userfocusAdd: only a target with the "girl_" prefix produces a non-empty id.
        if(targetId.contains("girl_")){
            id=targetId.substring(5);
        }
        try {
            mCallView.showDialogLoading();
            requestDateNew(getmNetService().userfocusDel(id), "DIALOG_LOADING", new BaseCallBack() {
                @Override
                public void onSuccess(Object response) {
                    BaseBean bean = (BaseBean)response;
                    mCallView.userFocusDelSuccess();
                }

                @Override
                public void onFaild(Object fail) {
                    BaseBean bean = (BaseBean)fail;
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
