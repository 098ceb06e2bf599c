// Stand-in for the WeChat SDK's factory of IWXAPI handles.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** The app id and the signature check matter only to the real WeChat; the stand-in ignores both. */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }
}
