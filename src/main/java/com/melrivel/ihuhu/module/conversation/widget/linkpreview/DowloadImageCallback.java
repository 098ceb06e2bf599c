/*
 * Callback that hands back a downloaded preview bitmap with its target ImageView and source url.
 */
package com.melrivel.ihuhu.module.conversation.widget.linkpreview;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 下载预览图回调
 */
public interface DowloadImageCallback {

    void onLoaded(ImageView view, Bitmap bitmap, String url);
}
