/*
 * The WeChat SDK opens this activity. handleIntent dispatches to onReq or onResp, and onResp turns
 * a pay response into a PayEvent.
 */
package com.melrivel.ihuhu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.melrivel.recharge.event.PayEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * Receives the WeChat pay result, posts it as a PayEvent (type 0 only when paid) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == PayResp.TYPE) {
            // Only ERR_OK gives type 0. Cancel and every error code give 1.
            EventBus.getDefault().post(new PayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK ? 0 : 1), "PayEvent");
        }
        // Every response finishes the activity, even when nothing was posted.
        finish();
    }
}
