package com.android.baselibrary;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.baselibrary.widget.dialog.CustomMainDialog;
import com.android.baselibrary.widget.dialog.PermissonDialog;

public class AppCommon {

    private static long lastClickTime;

    /**
     * True for a tap within ms of the last one that counted; otherwise the tap counts.
     */
    public static boolean isFastDoubleClick(int ms) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < ms) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void showDialog(Context context, String title, String msg, String ok, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(ok, listener)
                .setCancelable(false).show();
    }

    /** As above, with a cancel button that only closes the dialog. */
    public static void showDialog(Context context, String title, String msg, String ok, String cancel, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(ok, listener)
                .setNegativeButton(cancel, null).setCancelable(false).show();
    }

    public static void showPermissonDialog(Context context, PermissonDialog.PermissonDialogButtonClickLisener lisener) {
        new PermissonDialog(context, lisener).show();
    }

    /**
     * The file path behind a file or media content uri, or null.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Not enough coins for a call; confirm (which 1) means recharge.
     */
    public static void showNotEnoughDialog(Context context, String title, String msg, CustomMainDialog.CustomMainDialogButtonClickLisener lisener) {
        new CustomMainDialog(context, title, msg, "去充值", lisener).show();
    }

    /**
     * Not enough coins for a gift; confirm (which 1) means recharge.
     */
    public static void showNotBuyGiftDialog(Context context, String title, String msg, CustomMainDialog.CustomMainDialogButtonClickLisener lisener) {
        new CustomMainDialog(context, title, msg, "去充值", lisener).show();
    }

    /**
     * No coins to chat; confirm (which 1) means recharge.
     */
    public static void showNewRechargeDialog(Context context, String title, String msg, CustomMainDialog.CustomMainDialogButtonClickLisener lisener) {
        new CustomMainDialog(context, title, msg, "立即充值", lisener).show();
    }
}
