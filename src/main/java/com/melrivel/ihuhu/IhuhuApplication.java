package com.melrivel.ihuhu;

import android.content.Intent;

import com.android.baselibrary.BuildConfigUtil;
import com.android.baselibrary.UserStorage;
import com.android.baselibrary.base.BaseApplication;
import com.melrivel.business.rongyun.SealUserInfoManager;
import com.melrivel.gifts.message.GiftMessage;
import com.melrivel.gifts.message.GiftMessageItemProvider;

import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Starts the IM client against the backend's IM server, with the gift message, and the call
 * engine: an incoming invite opens the call screen ringing. When the account signs in elsewhere
 * it is logged out, flagged so that the login screen tells why.
 */
public class IhuhuApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        RongIM.init(this);
        RongIMClient.setServerInfo(BuildConfigUtil.BASE_URL, null);
        SealUserInfoManager.init(this);
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageItemProvider());
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onReceivedCall(RongCallSession session) {
                Intent intent = new Intent(IhuhuApplication.this, SingleCallActivity.class);
                intent.putExtra(SingleCallActivity.EXTRA_MODE, SingleCallActivity.MODE_INCOMING);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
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
