package com.melrivel.ihuhu;

import com.android.baselibrary.BuildConfigUtil;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseApplication;
import com.melrivel.business.rongyun.SealUserInfoManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Starts the IM client against the backend's IM server. When the account signs in elsewhere it
 * is logged out, flagged so that the login screen tells why.
 */
public class IhuhuApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        RongIM.init(this);
        RongIMClient.setServerInfo(BuildConfigUtil.BASE_URL, null);
        SealUserInfoManager.init(this);
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus status) {
                if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    UserStorage.getInstance().logout(true);
                }
            }
        });
    }
}
