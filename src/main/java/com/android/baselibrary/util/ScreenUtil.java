package com.android.baselibrary.util;

import android.content.Context;

public class ScreenUtil {

    /** dp to whole pixels of this screen. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
