package com.android.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class GlideUtils {

    public static final int LOAD_BITMAP = 0;

    private static GlideUtils instance;

    public static GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    /**
     * Loads url into the view as a bitmap; placeholder and error are drawable ids, 0 for none.
     */
    public void LoadContextBitmap(Context context, String url, ImageView imageView, int placeholder, int error, int type) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(error).into(imageView);
    }

    /** As LoadContextBitmap, at the size of the picture itself rather than of the view. */
    public void LoadContextBitmapOverrride(Context context, String url, ImageView imageView, int placeholder, int error, int type) {
        Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(error)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
    }

    /** As LoadContextBitmap, cross-fading from the placeholder. */
    public void LoadNewContextBitmap(Context context, String url, ImageView imageView, int placeholder, int error, int type) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).crossFade().into(imageView);
    }
}
