package com.android.baselibrary.util;

import android.os.Build;

import java.util.UUID;

/**
 * A device id made from the build's hardware fields, stable across reinstalls without any
 * permission.
 */
public class GetDevicedIDUtil {

    public static String getUniquePsuedoID() {
        String devIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(devIDShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
