/*
 * Runs the login screen: it starts WeChat authorization, tourist login, and service login with a
 * WeChat code, then gets a RongIM token and connects. Fields carry state across the asynchronous
 * steps. code must be set before loginWithService. backBean holds the LoginBean from the latest
 * login response, which getRongYunToken and connectRongYun read later. loginType records which
 * path started the flow, so connectRongYun can choose the view callback. The path goes from
 * touristsLogin or loginWithService to getRongYunToken(type), then connectRongYun,
 * UserStorage.login and the view. The device and registration reporting methods use
 * requestDateNoLog and mostly ignore their results.
 */
package com.melrivel.ihuhu.module.login.presenter;

import android.os.Handler;
import android.util.Log;

import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseApplication;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.thirdpart.IShareHelper;
import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melrivel.business.rongyun.SealUserInfoManager;
import com.melrivel.ihuhu.base.MainBasePresener;
import com.melrivel.ihuhu.module.login.bean.RongYunBean;
import com.melrivel.ihuhu.module.login.view.LoginView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LoginPresenter extends MainBasePresener {
    private LoginView mLoginView;
    /**
     * WeChat authorization code given through setCode. loginWithService sends whatever is stored
     * here, and that is null if setCode was never called.
     */
    private String code;
    /**
     * Latest login response, replaced on each successful login request. The later token and
     * connect callbacks read this field rather than a parameter, so a newer login that finishes in
     * between changes what they use.
     */
    private LoginBean backBean;
    // 1: tourist login, 2: WeChat login
    private int loginType;
    /**
     * Filled from BaseApplication or created in LoginWithWeChat. A locally created instance is not
     * given back to BaseApplication, so it is created and registered again on each call while the
     * application's is null.
     */
    private IWXAPI mWeChatApi;

    public LoginPresenter(LoginView mLoginView) {
        this.mLoginView = mLoginView;
    }

    @Override
    protected LoginView getView() {
        return null;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sends a SendAuth request with the userinfo scope and a fixed state string. The authorization
     * result is not handled here; its code reaches loginWithService only through setCode. If
     * WeChat is not installed, a toast is shown instead.
     */
    public void LoginWithWeChat() {
        mWeChatApi = BaseApplication.getInstance().getWeChatApi();
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), "YOUR_WECHAT_APP_ID", true);
            mWeChatApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        if (isWXAppInstalledAndSupported(mWeChatApi)) {
            try {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "sleepApp_wx_login";
                mWeChatApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mLoginView.showToast("您的当前手机没有安装微信或者更新微信");
        }
    }

    /**
     * Tourist login: sets loginType to 1, shows the dialog and, after 100 ms, requests tourist
     * login data.
     */
    public void touristsLogin() {
        loginType = 1;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mLoginView.showDialogLoading();
                    requestDateNew(getmNetService().getTouristsLoginData(), "DIALOG_LOADING", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            LoginBean bean = (LoginBean) object;
                            backBean = bean;
                            // A first-time account goes to jumpToFirstData with no IM connection.
                            // The dialog is hidden here because no further request follows. Other
                            // accounts go on to get the token for their type.
                            if (bean.getData().getIsfirst()) {
                                mLoginView.hideDialogLoading();
                                mLoginView.jumpToFirstData(bean);
                            } else {
                                getRongYunToken(backBean.getData().getType());
                            }
                        }

                        @Override
                        public void onFaild(Object object) {
                            mLoginView.hideDialogLoading();
                        }

                        @Override
                        public void onNetWorkError(String msg) {
                            mLoginView.hideDialogLoading();
                            ToastUtil.showToast("网络加载失败");
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Share callbacks: the QQ ones do nothing, and the WeChat one only logs the response.
     */
    public IShareHelper.IShareListener mIShareListener = new IShareHelper.IShareListener() {
        private static final String TAG = "MainActivity mIShareListener";

        /** QQ好友分享完成回调 */
        @Override
        public void onQQComplete(Object data) {
        }

        /** QQ好友分享取消回调 */
        @Override
        public void onQQCancel() {
        }

        /** 微信分享回调 */
        @Override
        public void onWeixinCallback(BaseResp resp) {
            Logger.e(TAG + " onWeixinCallback " + resp);
        }
    };

    /**
     * Returns the SDK's isWXAppInstalled result for the given API.
     */
    private boolean isWXAppInstalledAndSupported(IWXAPI weiXinApi) {
        return weiXinApi.isWXAppInstalled();
    }


    /**
     * Service login with the stored WeChat code after a 50 ms delay. Unlike touristsLogin, it does
     * not check isfirst and always goes on to get the IM token.
     */
    public void loginWithService() {
        loginType = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    mLoginView.showDialogLoading();
                    requestDateNew(getmNetService().getLoginData(code), "DIALOG_LOADING", new BaseCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            LoginBean bean = (LoginBean) object;
                            backBean = bean;
                            getRongYunToken(backBean.getData().getType());


                        }

                        @Override
                        public void onFaild(Object object) {
                            mLoginView.hideDialogLoading();

                        }

                        @Override
                        public void onNetWorkError(String msg) {
                            mLoginView.hideDialogLoading();
                        }
                    });
                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 50);
    }


    /**
     * Reports the device for every user type, unlike addDefaultDevice. Only a network error is
     * shown to the user.
     */
    public void addDevice(String channel, String data) {
        try {
            requestDateNoLog(getmNetService().addDevice(channel, data), "", new BaseCallBack() {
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

    /**
     * Runs only for NOMAL_USER accounts. The result is ignored apart from a network-error toast.
     */
    public void addRegUser(String channel, String data) {
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {

            try {
                requestDateNoLog(getmNetService().addRegUser(channel, data), "", new BaseCallBack() {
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
     * Same NOMAL_USER gate as addRegUser, but for the default device endpoint, which takes no
     * arguments.
     */
    public void addDefaultDevice() {
        if (UserStorage.getInstance().getUserType() == UserType.NOMAL_USER) {
            try {
                requestDateNoLog(getmNetService().addDefaultDevice(), "", new BaseCallBack() {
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
     * Not gated by user type here, unlike InformationPresenter.addDefaultRegUser.
     */
    public void addDefaultRegUser() {
        try {
            requestDateNoLog(getmNetService().addDefaultRegUser(), "", new BaseCallBack() {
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

    /**
     * Waits 100 ms, then picks the token endpoint by account type. A type equal to NOMAL_USER's
     * code uses the user token from backBean. Any other type uses the girl token from backBean's
     * getGirl(). Both success paths send the RongYunBean data string to connectRongYun.
     */
    private void getRongYunToken(final int type) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (type == UserType.NOMAL_USER.getType()) {
                        requestDateNew(getmNetService().getUserRongYunToken(
                                backBean.getData().getUser().getUserToken()), "", new BaseCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                RongYunBean bean = (RongYunBean) object;
                                connectRongYun(bean.getData());
                            }

                            @Override
                            public void onFaild(Object object) {
                                mLoginView.hideDialogLoading();
                            }

                            @Override
                            public void onNetWorkError(String msg) {
                                mLoginView.hideDialogLoading();
                                ToastUtil.showToast("网络加载失败");
                            }
                        });
                    } else {

                        requestDateNew(getmNetService().getGirlRongYunToken(
                                backBean.getData().getGirl().getGirlToken()),
                                "", new BaseCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                RongYunBean bean = (RongYunBean) object;
                                connectRongYun(bean.getData());
                            }

                            @Override
                            public void onFaild(Object object) {
                                mLoginView.hideDialogLoading();
                            }

                            @Override
                            public void onNetWorkError(String msg) {
                                mLoginView.hideDialogLoading();
                                ToastUtil.showToast("网络加载失败");
                            }
                        });

                    }

                } catch (OpensnsException e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Connects to RongIM. On success it saves the token and the IM user id s into backBean, stores
     * the login, tells the view which login path finished, then opens the user-info database. Only
     * onTokenIncorrect calls loginError, while onError just hides the dialog and shows a toast.
     */
    public void connectRongYun(final String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                mLoginView.hideDialogLoading();
                mLoginView.loginError();
                ToastUtil.showToast("网络加载失败");
                Log.d("connect", "onError errorcode:");
            }

            @Override
            public void onSuccess(String s) {
                mLoginView.hideDialogLoading();
                Log.d("connect", "onError errorcode:");
                backBean.setRongYunToken(token);
                backBean.setRongYunUserId(s);

                UserStorage.getInstance().login(backBean);

                if (loginType == 1) {
                    mLoginView.touristLoginSuccess(backBean);
                } else {
                    mLoginView.loginSuccess(backBean);
                }
                SealUserInfoManager.getInstance().openDB();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mLoginView.hideDialogLoading();
                ToastUtil.showToast("网络加载失败");
                Log.e("connect", "onError errorcode:" + errorCode.getValue());
            }
        });

    }
}
