/*
 * Writes error-level log lines only when BuildConfigUtil.DEBUG is true; otherwise the call does
 * nothing.
 */
package com.android.baselibrary.util;

import android.util.Log;

import com.android.baselibrary.BuildConfigUtil;

public class LogUtils {

    public static void e(String tag, String msg) {
        if (BuildConfigUtil.DEBUG) {
            Log.e(tag, msg);
        }
    }
}
