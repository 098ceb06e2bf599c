// Stand-in for the WeChat SDK's response base class: an error code and the response type.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** 1 for a sign-in (SendAuth) response, 5 for a pay response. */
    public abstract int getType();
}
