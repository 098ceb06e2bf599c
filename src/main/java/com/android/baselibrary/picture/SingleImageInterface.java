/*
 * Declares two no-argument callbacks, gotoCamera and gotoSelectImgActivity, for an implementing
 * class to supply.
 */
package com.android.baselibrary.picture;

public interface SingleImageInterface {

    void gotoCamera();

    void gotoSelectImgActivity();
}
