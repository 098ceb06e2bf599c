/*
 * Null-tolerant string checks: null counts as empty, and isNumber accepts only unsigned digits
 * with an optional fraction, so "-1", ".5" and "1." are rejected.
 */
package com.android.baselibrary.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** A decimal number such as "12" or "9.5". */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }
}
