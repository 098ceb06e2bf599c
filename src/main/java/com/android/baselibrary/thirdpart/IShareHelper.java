/*
 * Declares a share callback: onQQComplete with untyped data, onQQCancel, and onWeixinCallback with
 * the SDK's BaseResp.
 */
package com.android.baselibrary.thirdpart;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IShareHelper {

    interface IShareListener {
        void onQQComplete(Object data);

        void onQQCancel();

        void onWeixinCallback(BaseResp resp);
    }
}
