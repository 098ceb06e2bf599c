/*
 * Callback for a permission check with three outcomes: granted, not granted, and not granted with
 * refusal.
 */
package com.android.baselibrary;

public interface PermissonCallBack {

    void hasPermisson();

    void noHasPermisson();

    void noHasPermissionAndReject();
}
