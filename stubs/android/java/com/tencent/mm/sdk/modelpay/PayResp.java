// Stand-in for the WeChat SDK's pay response (type 5), handed to the app's WXPayEntryActivity.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public static final int TYPE = 5;

    @Override
    public int getType() {
        return TYPE;
    }
}
