/*
 * Keeps the last toast in a static field and cancels it before making the next one, so a quick run
 * of messages shows only the newest. Toasts are built from the application instance, so callers
 * need no activity.
 */
package com.android.baselibrary.widget.toast;

import android.widget.Toast;

import com.android.baselibrary.base.BaseApplication;

/**
 * One toast at a time: a new text replaces the one showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        dismissToast();
        toast = Toast.makeText(BaseApplication.getInstance(), msg, duration);
        toast.show();
    }

    public static void dismissToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
