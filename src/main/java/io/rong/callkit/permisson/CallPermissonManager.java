/*
 * Checks call permissions before a call is placed: voice needs RECORD_AUDIO, and video needs
 * RECORD_AUDIO and CAMERA. Both checks go through PermissionUtils.checkMorePermissions, and the
 * result reaches the caller only through CallPermissonCallBack.
 */
package io.rong.callkit.permisson;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.android.baselibrary.PermissionUtils;
import com.android.baselibrary.widget.toast.ToastUtil;

/**
 * A voice call needs the microphone, a video call the camera too. What is missing is asked for
 * (from an Activity) and the caller is told no.
 */
public class CallPermissonManager {

    public static void checkAudioPermisson(Context context, CallPermissonCallBack callBack) {
        check(context, new String[]{Manifest.permission.RECORD_AUDIO}, callBack);
    }

    public static void checkVideoPermisson(Context context, CallPermissonCallBack callBack) {
        check(context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, callBack);
    }

    private static void check(final Context context, final String[] permissions, final CallPermissonCallBack callBack) {
        PermissionUtils.checkMorePermissions(context, permissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                callBack.hasPermisson();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                refused(permission);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                refused(permission);
            }

            // Both refusal kinds, with or without "don't ask again", end here. The request is made
            // only when the context is an Activity, and hasNoPermisson is called at once, before
            // any answer to that request.
            private void refused(String... permission) {
                ToastUtil.showToast("通话需要麦克风和相机权限");
                if (context instanceof Activity) {
                    PermissionUtils.requestMorePermissions(context, permission, 21);
                }
                callBack.hasNoPermisson();
            }
        });
    }
}
