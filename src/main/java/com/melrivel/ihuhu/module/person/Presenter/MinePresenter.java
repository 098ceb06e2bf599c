/*
 * Loads and updates the signed-in user's profile for the "mine" screen, and pushes results to a
 * MineView. Profile fetches copy the avatar, name, balance and WeChat-binding flag into
 * UserStorage before the view is told. The screen itself goes through the same view. Avatar
 * uploads and setting changes are sent to the backend, and WeChat authorisation is started through
 * the WeChat SDK. Audit-state requests are tracked in one field so a new one cancels the last. The
 * failure hook is overridden so that an audit reply with code 1802 still updates stored state and
 * the view.
 */
package com.melrivel.ihuhu.module.person.Presenter;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseApplication;
import com.android.baselibrary.base.BaseBean;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.base.UploadImageListener;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.thirdpart.IShareHelper;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.LogUtils;
import com.android.baselibrary.util.StringUtils;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.person.bean.AuditBean;
import com.melrivel.ihuhu.module.person.bean.MineBean;
import com.melrivel.ihuhu.module.person.view.MineView;

import java.io.File;

import rx.Subscription;

public class MinePresenter extends MainBasePresener {

    /**
     * Every result from this presenter goes to this view, and getView hands the same object to the
     * base presenter.
     */
    private MineView mineView;
    /**
     * Filled in by LoginWithWeChat, either from the application's shared API or from a newly
     * created one.
     */
    private IWXAPI mWeChatApi;
    /**
     * Holds only the most recent audit-state request, so that fetchAuditState can unsubscribe it
     * before it starts another.
     */
    private Subscription auditSubscription;


    public MinePresenter(MineView mineView) {
        this.mineView = mineView;
    }

    @Override
    protected BaseView getView() {
        return mineView;
    }

    /**
     * Builds a unique photo file under the external storage root, in sleepApp/image/, named from
     * the current millisecond time. A time of 123456789 gives ".../sleepApp/image/123456789.jpg".
     * The directory is created first, but the file itself is not.
     */
    public File createCameraTempFile() {
        return new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/sleepApp/image/"), System.currentTimeMillis() + ".jpg");
    }

    /**
     * Makes sure the directory exists and returns the same path, so the caller can pass it
     * straight into a File constructor. Here the path is never empty, because the caller always
     * appends a literal suffix.
     */
    private static String checkDirPath(String dirPath) {

        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }

        File dir = new File(dirPath);
        // mkdirs also creates any missing parent directories, such as sleepApp when it is absent.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Fetches the user's profile, stores the key fields locally, and then hands the whole bean to
     * the view.
     */
    public void fetchMyUserData() {

        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one. With a zero delay, the request runs on a later turn of that loop rather
        // than inline.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    requestDateNew(getmNetService().getUserMydata(),"", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object obj) {
                            MineBean mineBean = (MineBean) obj;
                            if (mineBean.getData().getHeadimgurl() != null) {
                                UserStorage.getInstance().saveAvatar(mineBean.getData().getHeadimgurl());
                            }
                            if (mineBean.getData().getNickname() != null) {
                                UserStorage.getInstance().saveNickName(mineBean.getData().getNickname());
                            }

                            // The order matters. headImg and username are written after headimgurl
                            // and nickname, so when both of a pair are non-null, the second one is
                            // the value that stays in storage.
                            if (mineBean.getData().getHeadImg() != null) {
                                UserStorage.getInstance().saveAvatar(mineBean.getData().getHeadImg());
                            }
                            if (mineBean.getData().getUsername() != null) {

                                UserStorage.getInstance().saveNickName(mineBean.getData().getUsername());
                            }
                            // The balance is stored only for NOMAL_USER accounts. For other user
                            // types, any stored balance is left as it was.
                            if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
                                UserStorage.getInstance().saveBlance(mineBean.getData().getBalance());
                            }
                            // Unlike the fields above, the binding flag is written with no null
                            // check on every successful fetch.
                            UserStorage.getInstance().bindWeichat(mineBean.getData().getIsbindWechat());


                            // The view is called last, so anything it reads from UserStorage
                            // already reflects this response.
                            mineView.callBackToMine(mineBean);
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
        }, 0);
    }

    /**
     * Uploads the new avatar data. On success, the returned image ID becomes the stored avatar and
     * the view's head image is refreshed. On failure, only a toast is shown.
     */
    public void saveAvatar(final String imageString) {


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    uploadSingleImage(getmNetService().postUserHeadImage(imageString), new UploadImageListener() {
                        @Override
                        public void uploadImageSuccess(String imageID) {

                            // Storage is updated before the view, so later screens reading
                            // UserStorage see the new avatar.
                            UserStorage.getInstance().saveAvatar(imageID);
                            mineView.refreshHeadImage(imageID);

                            Logger.e("*******upload image ID=" + imageID);
                        }

                        @Override
                        public void uploadImageFailed() {

                            mineView.showToast("头像上传失败");
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 0);


    }

    /**
     * Works the same way as saveAvatar, but posts to the girl head-image endpoint.
     */
    public void saveGirlAvatar(final String imageString) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    uploadSingleImage(getmNetService().postGirlHeadImage(imageString), new UploadImageListener() {
                        @Override
                        public void uploadImageSuccess(String imageID) {
                            UserStorage.getInstance().saveAvatar(imageID);
                            mineView.refreshHeadImage(imageID);

                            Logger.e("*******upload image ID=" + imageID);
                        }

                        @Override
                        public void uploadImageFailed() {

                            mineView.showToast("头像上传失败");
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }

            }
        }, 0);

    }

    /**
     * Requests the account's audit state. A successful reply is saved to UserStorage and shown on
     * the view.
     */
    public void fetchAuditState() {
        // Cancelling the previous subscription stops its callbacks, so a slower older reply cannot
        // overwrite a newer state.
        if (auditSubscription != null) {
            auditSubscription.unsubscribe();
        }
        try {
            auditSubscription = requestNoLogSubscript(getmNetService().getAuditstatus(),"", new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    AuditBean auditBean = (AuditBean) obj;
                    UserStorage.getInstance().saveAuditState(auditBean.getData());
                    mineView.refreshState(auditBean.getData());
                }

                @Override
                public void onFaild(Object obj) {
                    BaseBean baseBean = (BaseBean) obj;
                    // Code 1802 is skipped here and handled through showMsgFailed. Any other code
                    // is logged and shown as a toast, which uses the server message when it is not
                    // empty and the fixed fallback text otherwise.
                    if (baseBean.getCode() == 1802) {
                        // 1802 carries an audit state and is handled in showMsgFailed
                    } else {
                        LogUtils.e("customError", "MinePresenter对不起出错了" + baseBean.getCode());
                        ToastUtil.showToast(StringUtils.isNotEmpty(baseBean.getMsg()) ? baseBean.getMsg() : "对不起出错了");
                    }

                    // The loading dialog is hidden in both branches.
                    mineView.hideDialogLoading();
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
     * Public share-result listener. Of its three callbacks, only the WeChat one does anything, and
     * it only logs the response.
     */
    public IShareHelper.IShareListener mIShareListener = new IShareHelper.IShareListener() {

        private static final String TAG = "MainActivity mIShareListener";

        @Override
        public void onQQComplete(Object o) {


        }

        @Override
        public void onQQCancel() {


        }

        @Override
        public void onWeixinCallback(BaseResp resp) {
            Logger.e(TAG + " onWeixinCallback " + resp);


        }
    };

    /**
     * Posts the new call setting. The request carries the DIALOG_LOADING tag, and none of the
     * callbacks send anything back to the view.
     */
    public void changeUpdateCall(final int call) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    requestDateNew(getmNetService().postupdateCall(call),"DIALOG_LOADING", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object obj) {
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
        }, 0);
    }

    /**
     * Sends the given code to the WeChat-binding endpoint. The view is notified only when the call
     * succeeds.
     */
    public void bindWeixin(final String code) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    requestDateNew(getmNetService().bindWechat(code),"DIALOG_LOADING", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {

                            mineView.bindWeixinSuccess();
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

    /**
     * Starts WeChat authorisation. It reuses the application's API when there is one, and
     * otherwise creates one with the app ID string and signature checking on.
     */
    public void LoginWithWeChat() {
        mWeChatApi = BaseApplication.getInstance().getWeChatApi();
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
        }

        if (isWXAppInstalledAndSupported(mWeChatApi)) {
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info access. The state string is sent with the request, and
            // WeChat returns it unchanged in the response so the callback can match it.
            req.scope = "snsapi_userinfo";
            req.state = "sleepApp_wx_login";
            mWeChatApi.sendReq(req);
        } else {
            // Shown instead of sending a request when the check below fails.
            mineView.showToast("您的当前手机没有安装微信或者更新微信");
        }
    }


    /**
     * The check reads only whether WeChat is installed.
     */
    private static boolean isWXAppInstalledAndSupported(IWXAPI api) {
        return api.isWXAppInstalled();
    }

    /**
     * When an AuditBean arrives with code 1802, its data is stored and shown as an audit state.
     * Every other failure goes to the base handling.
     */
    @Override
    protected void showMsgFailed(BaseBean result) {
        if(result instanceof AuditBean){
            AuditBean auditBean = (AuditBean) result;
            if(result.getCode() == 1802){

                UserStorage.getInstance().saveAuditState(auditBean.getData());
                mineView.refreshState(auditBean.getData());
            }else{
                super.showMsgFailed(result);
            }
        }else {
            super.showMsgFailed(result);
        }
    }
}
