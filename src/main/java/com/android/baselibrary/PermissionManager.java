/*
 * Wraps runtime permission checks for camera, microphone, playback and storage, and reports each
 * outcome through a PermissonCallBack instead of a return value. On API 23 and above, each check
 * hands permissions to PermissionUtils, whose callback reports granted, denied, or denied with
 * never-ask, and each case maps to one of three callback methods, sometimes after requesting
 * again. Below API 23 there are no runtime grants, so the checks succeed directly, except the
 * camera check, which still probes the device. showPermissonDialog separately maps a type key to a
 * failure toast.
 */
package com.android.baselibrary;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.android.baselibrary.widget.toast.ToastUtil;

/**
 * 权限检测
 */
public class PermissionManager {
    /**
     * Type keys that showPermissonDialog matches to pick a toast message; only these four produce
     * a toast.
     */
    private static final String RECORD_PERMISSION = "RECORD_PERMISSION";
    private static final String PLAY_PERMISSION = "PLAY_PERMISSION";
    private static final String CAMERA_PERMISSION = "CAMERA_PERMISSION";
    private static final String READ_STORE = "READ_STORE";
    /**
     * Needs both storage and camera granted, and a grant alone isn't enough: onHasPermission also
     * asks PermissionUtils.cameraIsCanUse before reporting success.
     */
    public static void checkCameraPermisstion(final Context mContext, final PermissonCallBack callBack){
        if(Build.VERSION.SDK_INT >= 23){
            final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
            PermissionUtils.checkMorePermissions(mContext, PERMISSIONS,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            if(PermissionUtils.cameraIsCanUse()){
                                callBack.hasPermisson();
                            }else{
                                callBack.noHasPermisson();
                            }
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            //不允许使用权限
                            PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 11);
                            // The request is started before failure is reported, so the caller
                            // gets noHasPermisson without waiting for the user's answer to request
                            // 11.
                            callBack.noHasPermisson();
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            //不允许使用权限且不再询问
                            PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 11);
                            // Unlike the other checks, the camera path requests again even after
                            // never-ask, and then reports the rejection.
                            callBack.noHasPermissionAndReject();
                        }
                    });
        }else{
            // Pre-23 devices have no runtime grant to check, so only the camera usability probe
            // decides.
            if(PermissionUtils.cameraIsCanUse()){
                callBack.hasPermisson();
            }else{
                callBack.noHasPermisson();
            }
        }
    }

    public static void checkMicPhone(final Context mContext, final PermissonCallBack callBack){
        if(Build.VERSION.SDK_INT >= 23){
            final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO};
            PermissionUtils.checkMorePermissions(mContext, PERMISSIONS,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            // A granted result is confirmed with a recorder probe that takes the
                            // context before success is reported.
                            if(PermissionUtils.checkRecorderPermission(mContext)){
                                callBack.hasPermisson();
                            }else{
                                callBack.noHasPermisson();
                            }
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            //不允许使用权限
                            PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 11);
                            // Uses request code 11, the same code as the camera check.
                            callBack.noHasPermisson();
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            //不允许使用权限且不再询问
                            callBack.noHasPermissionAndReject();
                        }
                    });
        }else{
            // Below API 23 the microphone is reported available without any probe, unlike the
            // camera path.
            callBack.hasPermisson();
        }
    }
    /**
     * Only the storage write permission is checked. A grant is reported at once with no further
     * probe, and a denial requests again with code 12.
     */
    public static void checkPlayPhone(final Context mContext, final PermissonCallBack callBack){
        if(Build.VERSION.SDK_INT >= 23){
            final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.checkMorePermissions(mContext, PERMISSIONS,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            callBack.hasPermisson();
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            //不允许使用权限
                            PermissionUtils.requestMorePermissions(mContext,PERMISSIONS , 12);
                            callBack.noHasPermisson();
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            //不允许使用权限且不再询问
                            callBack.noHasPermissionAndReject();
                        }
                    });
        }else{
            callBack.hasPermisson();
        }
    }
    /**
     * Checks the single storage permission through checkPermission rather than the list variant; a
     * denial requests it again with code 13.
     */
    public static void checkStorage(final Context mContext, final PermissonCallBack callBack){
        if(Build.VERSION.SDK_INT >= 23){
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            PermissionUtils.checkPermission(mContext, permission,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            callBack.hasPermisson();
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            //不允许使用权限
                            PermissionUtils.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 13);
                            callBack.noHasPermisson();
                        }
                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            //不允许使用权限且不再询问
                            callBack.noHasPermissionAndReject();
                        }
                    });
        }else{
            callBack.hasPermisson();
        }
    }

    /**
     * Picks a failure toast by exact, case-sensitive match against the type keys. An unknown key
     * shows nothing, and a null key throws inside the try, so the exception is caught and only
     * printed.
     */
    public static void showPermissonDialog(String type) {
        try {
            //您可以在这里指定你的提示语句
            if(type.equals(CAMERA_PERMISSION)){
                ToastUtil.showToast("获取相机相册权限失败");
            }else if(type.equals(RECORD_PERMISSION)){
                ToastUtil.showToast("获取麦克风权限失败");
            }else if(type.equals(PLAY_PERMISSION)){
                ToastUtil.showToast("获取播放权限失败");
            }else if(type.equals(READ_STORE)){
                ToastUtil.showToast("获取读取权限失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
