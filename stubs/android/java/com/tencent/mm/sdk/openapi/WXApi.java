// Stand-in for the WeChat app's side of the SDK: answers sign-in and pay requests the way WeChat would.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.security.SecureRandom;

/**
 * WeChat counts as installed. A SendAuth.Req comes back, as from WeChat, to
 * {@code <package>.wxapi.WXEntryActivity} with a SendAuth.Resp (ERR_OK, a fresh random code, the
 * request's state). A PayReq comes back to {@code <package>.wxapi.WXPayEntryActivity} with a
 * PayResp that is always unpaid (ERR_USER_CANCEL): billing is not rebuilt.
 */
class WXApi implements IWXAPI {

    private static final String EXTRA_TYPE = "_wxapi_resp_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_resp_err_code";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_code";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Context context;

    WXApi(Context context) {
        this.context = context;
    }

    /** The stand-in answers for any app id, so registering only succeeds. */
    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Bundle extras = new Bundle();
        String activity;
        if (req instanceof SendAuth.Req) {
            extras.putInt(EXTRA_TYPE, SendAuth.TYPE);
            extras.putInt(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            extras.putString(EXTRA_CODE, newCode());
            extras.putString(EXTRA_STATE, ((SendAuth.Req) req).state);
            activity = ".wxapi.WXEntryActivity";
        } else if (req instanceof PayReq) {
            extras.putInt(EXTRA_TYPE, PayResp.TYPE);
            extras.putInt(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            activity = ".wxapi.WXPayEntryActivity";
        } else {
            return false;
        }
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, packageName + activity));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        if (type == SendAuth.TYPE) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = intent.getStringExtra(EXTRA_CODE);
            authResp.state = intent.getStringExtra(EXTRA_STATE);
            resp = authResp;
        } else if (type == PayResp.TYPE) {
            resp = new PayResp();
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        handler.onResp(resp);
        return true;
    }

    private static String newCode() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder code = new StringBuilder();
        for (byte b : bytes) {
            code.append(String.format("%02x", b & 0xff));
        }
        return code.toString();
    }
}
