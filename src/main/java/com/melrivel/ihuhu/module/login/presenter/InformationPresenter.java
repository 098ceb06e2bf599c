/*
 * Drives the profile steps that follow sign-up for a LoginBean: uploading an avatar, changing the
 * nickname, then getting a RongIM token, connecting, saving the login and activating the account.
 * Requests go through the base presenter's requestDateNew and uploadSingleImage, and their
 * callbacks report back to InformationView. The nickname path runs as a chain: changeUserNickName,
 * doLogin, getRongYunToken, connectRongYun, activate, then the view's loginSuccess. The loading
 * dialog shown at the start is hidden on each failure branch or when the IM connection finishes.
 * Most steps are posted through a new Handler, so they run on the calling thread's looper after
 * the given delay.
 */
package com.melrivel.ihuhu.module.login.presenter;

import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.base.UploadImageListener;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.melrivel.business.rongyun.SealUserInfoManager;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.login.bean.RongYunBean;
import com.melrivel.ihuhu.module.login.view.InformationView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;

public class InformationPresenter extends MainBasePresener {
    /**
     * Receives every UI callback from this presenter. It is set once in the constructor and also
     * returned by getView.
     */
    private InformationView mInformationView;

    public InformationPresenter(InformationView mInformationView) {
        this.mInformationView = mInformationView;
    }

    @Override
    protected BaseView getView() {
        return mInformationView;
    }

    /**
     * 创建拍照文件
     */
    public File createCameraTempFile() {

        // Builds the path from the external storage root, and checkDirPath creates the folder when
        // it is missing. The file gets a millisecond timestamp name such as 1234567890123.jpg, so
        // two calls in the same millisecond would return the same File. Only the File object is
        // built here; no file is written.
        File imageDir = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/sleepApp/image/"));
        return new File(imageDir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Returns the given path unchanged after making sure the directory exists. Empty or null input
     * returns "" without touching the disk. The result of mkdirs is not checked.
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * Uploads the image string with the user's token. On success the returned image ID is stored
     * as the user's head image in loginBean and shown by the view. A failure shows a toast, and an
     * OpensnsException is only printed.
     */
    public void saveAvatar(final LoginBean loginBean, final String imageString) {
        // Even with a delay of 0 the upload runs as a later looper message, so this method returns
        // before the request starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadSingleImage(getmNetService().postUserHeadImageToData(imageString,
                            loginBean.getData().getUser().getUserToken()), new UploadImageListener() {
                        @Override
                        public void uploadImageSuccess(String imageID) {
                            loginBean.getData().getUser().setHeadImg(imageID);
                            mInformationView.refreshHeadImage(imageID);
                            Logger.e("*******upload image ID=" + imageID);
                        }

                        @Override
                        public void uploadImageFailed() {
                            mInformationView.showToast("头像上传失败");
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }


    /**
     * Shows the loading dialog, then sends the new nickname. On success the dialog stays up while
     * doLogin continues the chain, and it is hidden there or by a failure callback.
     */
    public void changeUserNickName(final LoginBean loginBean, final String nickName) {
        mInformationView.showDialogLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    requestDateNew(getmNetService().postChangeUserNickNameToData(nickName,
                            loginBean.getData().getUser().getUserToken()), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            // The bean is updated before doLogin, so the copy saved by
                            // UserStorage.login in connectRongYun already carries the new name.
                            loginBean.getData().getUser().setUsername(nickName);
                            mInformationView.refreshUserNickName(nickName);
                            doLogin(loginBean);
                        }

                        @Override
                        public void onFaild(Object object) {
                            mInformationView.hideDialogLoading();

                        }

                        @Override
                        public void onNetWorkError(String msg) {
                            mInformationView.hideDialogLoading();
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Reports activation for the user's token and on success passes the same loginBean to the
     * view's loginSuccess. In the nickname chain, connectRongYun calls this after the dialog is
     * already hidden.
     */
    public void activate(final LoginBean loginBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    requestDateNew(getmNetService().activate(loginBean.getData().getUser().
                            getUserToken()), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            mInformationView.loginSuccess(loginBean);
                        }

                        @Override
                        public void onFaild(Object object) {
                            mInformationView.hideDialogLoading();

                        }

                        @Override
                        public void onNetWorkError(String msg) {
                            mInformationView.hideDialogLoading();
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    /**
     * Kept as a named entry point that only starts the IM token step for the given bean.
     */
    public void doLogin(final LoginBean loginBean) {
        getRongYunToken(loginBean);
    }

    /**
     * Waits 100 ms, then asks the server for this user's RongIM token. The success object is cast
     * to RongYunBean, and its data string is the token passed to connectRongYun. Failures only
     * hide the dialog.
     */
    public void getRongYunToken(final LoginBean loginBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    requestDateNew(getmNetService().getUserRongYunToken(
                            loginBean.getData().getUser().getUserToken()), "", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            RongYunBean bean = (RongYunBean) object;
                            connectRongYun(loginBean, bean.getData());
                        }

                        @Override
                        public void onFaild(Object object) {
                            mInformationView.hideDialogLoading();
                        }

                        @Override
                        public void onNetWorkError(String msg) {
                            mInformationView.hideDialogLoading();
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }


    /**
     * Connects to RongIM with the server token. On success it saves the token and the returned IM
     * user id s into loginBean, stores the login, starts activate and opens the user-info
     * database, in that order. Both failure callbacks hide the dialog and show a toast.
     */
    public void connectRongYun(final LoginBean loginBean, final String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                mInformationView.hideDialogLoading();
                ToastUtil.showToast("网络加载失败");
                Log.d("connect", "onError errorcode:");
            }

            @Override
            public void onSuccess(String s) {
                mInformationView.hideDialogLoading();
                Log.d("connect", "onError errorcode:");
                loginBean.setRongYunToken(token);
                loginBean.setRongYunUserId(s);

                UserStorage.getInstance().login(loginBean);
                activate(loginBean);
                SealUserInfoManager.getInstance().openDB();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mInformationView.hideDialogLoading();
                ToastUtil.showToast("网络加载失败");
                Log.e("connect", "onError errorcode:" + errorCode.getValue());
            }
        });

    }

    /**
     * Runs only for NOMAL_USER accounts and, unlike the methods above, sends at once on the
     * calling thread. Success and server failure are ignored, and only a network error shows a
     * toast.
     */
    public void addRegUser(String channel, String data) {
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
            try {
                requestDateNew(getmNetService().addRegUser(channel, data), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFaild(Object object) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {
                        ToastUtil.showToast("网络加载失败");
                    }
                });
            } catch (OpensnsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same gate and callbacks as addRegUser, but calls the endpoint that takes no channel or data.
     */
    public void addDefaultRegUser() {
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {

            try {
                requestDateNew(getmNetService().addDefaultRegUser(), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFaild(Object object) {

                    }

                    @Override
                    public void onNetWorkError(String msg) {
                        ToastUtil.showToast("网络加载失败");
                    }
                });
            } catch (OpensnsException e) {
                e.printStackTrace();
            }
        }
    }
}
