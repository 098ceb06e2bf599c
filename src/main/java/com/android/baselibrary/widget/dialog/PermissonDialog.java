/*
 * Wraps one AlertDialog that the constructor builds with a fixed title, message and two buttons.
 * Both button handlers call the same listener and pass this wrapper, not the DialogInterface, so
 * the caller can dismiss it through this class. show and dismiss only delegate to the built
 * dialog.
 */
package com.android.baselibrary.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks to switch permissions on in the settings: which is 1 for "去设置", 0 for "取消".
 */
public class PermissonDialog {

    public interface PermissonDialogButtonClickLisener {
        void click(PermissonDialog dialog, int which);
    }

    private final AlertDialog dialog;

    public PermissonDialog(Context context, final PermissonDialogButtonClickLisener lisener) {
        dialog = new AlertDialog.Builder(context).setTitle("权限申请").setMessage("请在设置中打开相机、麦克风和存储权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The platform's which value for this button is ignored and replaced by 1,
                        // so listeners only ever see 1 or 0.
                        lisener.click(PermissonDialog.this, 1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        lisener.click(PermissonDialog.this, 0);
                    }
                }).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
