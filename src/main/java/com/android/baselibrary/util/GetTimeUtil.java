package com.android.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times as the lists show them.
 */
public class GetTimeUtil {

    /**
     * How long ago a time (ms since 1970) was: 刚刚, N分钟前, N小时前 or N天前.
     */
    public static String getDistanceTime(long time) {
        long minutes = Math.max(0, System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /** A time (ms since 1970) as yyyy-MM-dd HH:mm. */
    public static String long2String(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
