/*
 * Wraps the RongIM connection and the start of one-to-one audio or video calls. connectRongYun
 * connects with a token and, on success, stores the returned id and seeds the SDK's user-info
 * cache. A call runs in a fixed order: call stores the context, fetchCallTime shows a loading HUD
 * and asks the server how much call time is available, and startCallPhone checks permissions
 * before it records call details in SPUtils and starts the call. If the returned time is zero or
 * less, a recharge dialog is shown instead. The singleton's context and HUD are shared by every
 * step, so each call overwrites the context used by later dialogs.
 */
package com.melrivel.business.rongyun;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseCallBack;
import com.android.baselibrary.base.BaseView;
import com.android.baselibrary.sign.OpensnsException;
import com.android.baselibrary.util.SPUtils;
import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.business.base.BusinessBasePresener;
import com.melrivel.recharge.page.RechargeActivity;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.bean.TimeBean;
import io.rong.callkit.permisson.CallPermissonCallBack;
import io.rong.callkit.permisson.CallPermissonManager;
import io.rong.callkit.service.CallService;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/***
 * 负责连接融云，并在查询可通话时长后发起单人语音或视频通话
 */
public class RongYunManager extends BusinessBasePresener{

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static RongYunManager instance;
    /**
     * Built on first use by getmCallService and reused for every time query.
     */
    private CallService mCallService;
    /**
     * Set only by call, and used by the HUD, the dialogs, the permission checks and the call
     * start, so call must run before fetchCallTime when a new screen is used.
     */
    private Context mContext;
    /**
     * Non-null only while a loading HUD is in use; hideDialogLoading resets it to null.
     */
    private KProgressHUD hud;

    public static RongYunManager getInstance() {
        // The lock makes the null check and the creation atomic, so concurrent first calls still
        // produce a single instance.
        synchronized (RongYunManager.class) {
            if (instance == null) {
                instance = new RongYunManager();

            }
        }
        return instance;
    }
    
    public CallService getmCallService() {
        if (mCallService == null) {
            mCallService = new CallService();
        }
        return mCallService;
    }

    private void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected BaseView getView() {
        // There is no attached view, so requests made through the base presenter have no screen to
        // report to.
        return null;
    }


    /**
     * 链接融云SDK
     * @param token
     */
    public void connectRongYun(String token, final boolean isOpenDB) {
        // Nothing happens when the token is null or the client already reports CONNECTED, so
        // repeated calls do not reconnect.
        if (token != null&& !RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.d("connect", "onError errorcode:");
                }

                @Override
                public void onSuccess(String s) {
                    Log.e("connect", "success_geng");
                    // The id returned by the SDK is stored as the current RongYun user id.
                    UserStorage.getInstance().saveRongYunUserId(s);
                    // The local user database is opened only when the caller asks for it;
                    // SealUserInfoManager must already be initialised for this to work.
                    if (isOpenDB){
                        SealUserInfoManager.getInstance().openDB();
                    }
                    // Seeds the SDK cache with the stored nickname and header image, so this
                    // user's own name and avatar are available without a server lookup.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, UserStorage.getInstance().getNickName(), Uri.parse(UserStorage.getInstance().getHeaderImg())));
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    ToastUtil.showToast("网络加载失败");
                    Log.e("connect", "onError errorcode:" + errorCode.getValue());

                }
            });
        }
    }

    /**
     * 发起通话前先请求可通话时长
     */
    public void call(Context context, String targetId, int moneyByMinit, RongCallKit.CallMediaType callMediaType) {
        // The context must be stored before fetchCallTime, because the HUD created there is built
        // from mContext.
        setContext(context);
        fetchCallTime(targetId, callMediaType);
    }

    private void showDialog(RongCallKit.CallMediaType callMediaType) {
        try {
            // The message names voice for audio calls and video for every other media type. Any
            // exception thrown while the dialog is shown is only printed.
            AppCommon.showNotEnoughDialog(mContext, callMediaType == RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO ? "你的撩币不足1分钟通话时长，无法发起语音" : "你的撩币不足1分钟通话时长，无法发起视频", "可是TA在等你", new CustomMainDialog.CustomMainDialogButtonClickLisener() {
                @Override
                public void click(CustomMainDialog dialog, int which) {
                    dialog.dismiss();
                    // which == 1 opens recharge, and any other button is logged as a cancel.
                    if (which == 1) {
                        Intent intent = new Intent(mContext, RechargeActivity.class);
                        mContext.startActivity(intent);
                        MobclickAgent.onEvent(mContext,"recharge_call_click");
                    }else{
                        MobclickAgent.onEvent(mContext,"recharge_call_cancel_click");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCallTime(final String targetId, final RongCallKit.CallMediaType callMediaType) {
        // The first five characters are dropped before the server request. For example, "girl_42"
        // becomes "42", and an id shorter than five characters throws.
        String userID = targetId.substring(5);
        // The HUD is shown before the request, and each callback and the exception path hide it
        // again.
        showDialogLoading();
        // Audio and video use different time endpoints, but both handle the result in the same
        // way.
        if (callMediaType == RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO) {
            try {
                requestDateNew(getmCallService().getAudioCallTimeData(userID), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        hideDialogLoading();
                        final TimeBean bean = (TimeBean) obj;
                        // Any positive time allows the call. Zero or a negative value shows the
                        // not-enough-balance dialog instead.
                        if (bean.getData() > 0) {
                            // Posting runs startCallPhone after the current callback has returned,
                            // not inside it.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    startCallPhone(targetId, bean, callMediaType);
                                }
                            });
                        } else {
                            showDialog(callMediaType);
                        }

                    }

                    @Override
                    public void onFaild(Object obj) {
                        // A server-side failure only hides the HUD, with no message to the user.
                        hideDialogLoading();


                    }

                    @Override
                    public void onNetWorkError(String errorMsg) {
                        hideDialogLoading();
                        ToastUtil.showToast("网络连接失败");

                    }
                });
            } catch (OpensnsException e) {
                // When signing the request fails, the HUD is still hidden so it does not stay on
                // screen.
                hideDialogLoading();
                e.printStackTrace();
            }
        } else {
            try {
                requestDateNew(getmCallService().getVedioTimeData(userID), "", new BaseCallBack() {
                    @Override
                    public void onSuccess(Object obj) {
                        hideDialogLoading();
                        final TimeBean bean = (TimeBean) obj;
                        if (bean.getData() > 0){
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    startCallPhone(targetId, bean, callMediaType);
                                }
                            });
                        } else {
                            showDialog(callMediaType);
                        }


                    }

                    @Override
                    public void onFaild(Object obj) {
                        hideDialogLoading();

                    }

                    @Override
                    public void onNetWorkError(String errorMsg) {
                        hideDialogLoading();
                        ToastUtil.showToast("网络连接失败");
                    }
                });
            } catch (OpensnsException e) {
                hideDialogLoading();
                e.printStackTrace();
            }
        }
    }

    private void startCallPhone(final String targetId, TimeBean bean, final RongCallKit.CallMediaType callMediaType) {

        // Audio calls need only the audio permission; every other media type goes through the
        // video permission check.
        if (callMediaType == RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO) {
            CallPermissonManager.checkAudioPermisson(mContext, new CallPermissonCallBack() {
                @Override
                public void hasPermisson() {
                    // The stale topic and sub-time entries are cleared and the target and a call
                    // type of "0" are stored before the call starts, so whatever reads these keys
                    // during the call sees this call's values.
                    SPUtils.remove("VIDEO_TOPIC");
                    SPUtils.remove("SUB_TIME_ID");
                    SPUtils.put("TARGET_ID", targetId);
                    SPUtils.put("CALL_TYPE", "0");
                    RongCallKit.startSingleCall(mContext, targetId, callMediaType);
                }

                @Override
                public void hasNoPermisson() {

                }
            });
        } else {
            CallPermissonManager.checkVideoPermisson(mContext, new CallPermissonCallBack() {
                @Override
                public void hasPermisson() {
                    SPUtils.remove("SUB_TIME_ID");
                    SPUtils.remove("VIDEO_TOPIC");
                    SPUtils.put("TARGET_ID", targetId);
                    SPUtils.put("CALL_TYPE", "0");
                    RongCallKit.startSingleCall(mContext, targetId, callMediaType);
                }

                @Override
                public void hasNoPermisson() {

                }
            });
        }
    }


    /**
     * 加载loading
     */
    private void showDialogLoading() {
        try {
            // A HUD is built on first use and cannot be cancelled, so it stays up until
            // hideDialogLoading runs.
            if (hud == null) {
                hud = KProgressHUD.create(mContext)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.setCancellable(false);
                hud.show();
            } else if (hud != null && !hud.isShowing()) {
                hud.show();
            }
        } catch (Exception e) {
            Log.e("12", e.getMessage());
            // On failure the HUD is dropped, so the next call tries to create it again.
            hud = null;
        }
    }

    /**
     * 取消loading
     */
    public void hideDialogLoading() {
        // An IllegalArgumentException from dismiss is only printed, and the reference is cleared
        // either way.
        if (hud != null && hud.isShowing()) {
            try {
                hud.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Clearing the reference makes the next show build a fresh HUD from the current
            // mContext.
            hud = null;
        }
    }
}
