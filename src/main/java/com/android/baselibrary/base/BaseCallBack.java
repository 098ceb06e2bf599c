package com.android.baselibrary.base;

/**
 * Result of a request: the parsed bean on success (code 200) or failure (any other code), or the
 * message of a network error.
 */
public interface BaseCallBack {

    void onSuccess(Object obj);

    void onFaild(Object obj);

    void onNetWorkError(String msg);
}
