/*
 * Entry screen for login. On first launch it reports the install to the presenter via OpenInstall.
 * It goes straight to MainActivity when UserStorage already holds a login, and shows a notice
 * dialog when started with KEY_TYPE_ACTIVITY equal to QUIT. Login starts from the tourist button
 * or from a WeiXinGetUserinfoEvent on the event bus. The presenter answers through loginSuccess,
 * touristLoginSuccess or jumpToFirstData; the last hands the LoginBean on to InformationActivity.
 */
package com.melrivel.ihuhu.module.login.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.baselibrary.AppCommon;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.ActivityManager;
import com.android.baselibrary.base.BaseActivity;
import com.android.baselibrary.base.standard.YQApi;
import com.android.baselibrary.userinfo.LoginBean;
import com.android.baselibrary.userinfo.UserType;
import com.android.baselibrary.util.SPUtils;
import com.android.baselibrary.widget.title.TitleBuilder;
import com.android.baselibrary.widget.toast.ToastUtil;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;
import com.umeng.analytics.MobclickAgent;
import com.melrivel.ihuhu.R;
import com.melrivel.ihuhu.event.WeiXinGetUserinfoEvent;
import com.melrivel.ihuhu.module.login.presenter.LoginPresenter;
import com.melrivel.ihuhu.module.login.view.LoginView;
import com.melrivel.ihuhu.module.main.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.simple.eventbus.Subscriber;

/**
 * 登录界面
 **/
@YQApi(openAnimation = -1, swipeback = false)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    /**
     * Default for KEY_TYPE_ACTIVITY when the extra is absent; only QUIT triggers the dialog.
     */
    public static final int NOMAL = 0;
    /**
     * 账号已在其他设备登录
     */
    public static final int QUIT = 1;
    /**
     * Time of the last back-title press, used by the two-press exit in onTitleClickListen; it
     * starts at 0.
     */
    private long mExitTime;
    /**
     * Created in initUiAndListener and returned by getChildPresenter, which returns null if called
     * earlier.
     */
    LoginPresenter mLoginPresenter;

    @Override
    protected boolean useEventBus() {
        // Opts this activity into the event bus that the @Subscriber handler below relies on.
        return true;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    public void initToolBar(TitleBuilder mTitleBuilder) {
        setToolBarVisible(View.GONE);
    }

    @Override
    public void initUiAndListener() {
        Button touristsButton = (Button) findViewById(R.id.tourists_button);
        touristsButton.setOnClickListener(this);
        mLoginPresenter = new LoginPresenter(this);

        // FIRST_TIME is cleared only on a successful OpenInstall result, so after an error the
        // next launch tries again. The device is reported with channel and data when present, and
        // with the default report otherwise.
        boolean isFirst = (boolean) SPUtils.get("FIRST_TIME", true);
        if (isFirst) {
            OpenInstall.getInstall(new AppInstallListener() {
                @Override
                public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                    if (error == null) {
                        //解析成功
                        SPUtils.put("FIRST_TIME", false);
                        if (appData != null && !appData.isEmpty()) {
                            mLoginPresenter.addDevice(appData.getChannel(), appData.getData());
                        } else {
                            mLoginPresenter.addDefaultDevice();
                        }
                    } else {
                        Log.e("OpenInstall", "getInstall : errorMsg = " + error.toString());
                    }
                }
            });
        }

        // finish() does not end this method, so the extras check below still runs for a stored
        // login.
        if (UserStorage.getInstance().isLogin()) {
            openActivity(MainActivity.class);
            finish();
        }

        if (getIntent().getExtras() != null) {
            // A missing key yields NOMAL, so only an explicit QUIT shows the notice.
            int type = getIntent().getExtras().getInt("KEY_TYPE_ACTIVITY", NOMAL);
            if (type == QUIT) {
                AppCommon.showDialog(mContext, "提示", "您的账号已在其他设备登录", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }

    }

    @Override
    public boolean isRediectToLogin() {
        return false;
    }


    @Override
    protected LoginPresenter getChildPresenter() {
        return mLoginPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tourists_button:
                // Starts tourist login; the presenter answers through touristLoginSuccess.
                mLoginPresenter.touristsLogin();
                MobclickAgent.onEvent(mContext, "wx_login_click");
                break;
        }
    }

    /**
     * 微信登录授权回调
     */
    @Subscriber(tag = "WeiXinGetUserinfoEvent")
    private void recWeiXinUserinfo(WeiXinGetUserinfoEvent event) {
        // Ignored once logged in. setCode must come before loginWithService, which takes no
        // argument.
        if (!UserStorage.getInstance().isLogin()) {
            mLoginPresenter.setCode(event.getCode());
            mLoginPresenter.loginWithService();
        }
    }

    @Override
    protected void onTitleClickListen(TitleBuilder.TitleButton clicked) {
        switch (clicked) {
            case LEFT:
                // The first press always passes, since mExitTime starts at 0: it shows the toast
                // and records time t. A press at t+1500 is within 2000 ms and finishes every
                // activity. A press at t+2500 shows the toast again and resets t.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    ActivityManager.getAppManager().finishAllActivity();

                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void loginSuccess(final LoginBean loginBean) {
        // Only NOMAL_USER logins report registration. The FIRST_LOGIN handling matches
        // InformationActivity.loginSuccess and shares its key.
        if (loginBean.getData().getType() == UserType.NOMAL_USER.getType()) {
            OpenInstall.getInstall(new AppInstallListener() {
                @Override
                public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                    if (error == null) {
                        boolean isFirst = (boolean) SPUtils.get("FIRST_LOGIN", true);
                        if (isFirst) {
                            SPUtils.put("FIRST_LOGIN", false);
                            if (appData != null && !appData.isEmpty()) {
                                mLoginPresenter.addRegUser(appData.getChannel(), appData.getData());
                            } else {
                                mLoginPresenter.addDefaultRegUser();
                            }
                        }
                        //解析成功
                        if (appData != null) {
                            Log.d("OpenInstall", "getInstall : bindData = " + appData.getData());//获取自定义数据
                            Log.d("OpenInstall", "getInstall : channelCode = " + appData.getChannel());//获取渠道编号
                        }
                    } else {
                        Log.e("OpenInstall", "getInstall : errorMsg = " + error.toString());
                    }
                }
            });

        }
        // Cache refresh, navigation and finish are posted 120 ms later on the calling thread's
        // Looper, whatever the user type.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RongIM.getInstance().refreshUserInfoCache(
                        new UserInfo(loginBean.getRongYunUserId(),
                                UserStorage.getInstance().getNickName(), Uri.parse(UserStorage.getInstance().getHeaderImg())));
                openActivity(MainActivity.class);
                ToastUtil.showToast("登录成功");
                finish();
            }
        }, 120);

    }

    @Override
    public void touristLoginSuccess(LoginBean loginBean) {
        // The tourist path skips install reporting and the delay and navigates at once.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(loginBean.getRongYunUserId(), UserStorage.getInstance().getNickName(), Uri.parse(UserStorage.getInstance().getHeaderImg())));
        openActivity(MainActivity.class);
        ToastUtil.showToast("登录成功");
        finish();
    }

    @Override
    public void loginError() {
    }

    @Override
    public void jumpToFirstData(LoginBean loginBean) {
        Bundle bundle = new Bundle();
        // The "loginBean" key matches what InformationActivity.initUiAndListener reads. This
        // activity is not finished here, so going back from that screen returns to login.
        bundle.putSerializable("loginBean", loginBean);
        openActivity(InformationActivity.class, bundle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
