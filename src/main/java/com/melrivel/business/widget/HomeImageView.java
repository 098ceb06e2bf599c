package com.melrivel.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A round avatar.
 */
public class HomeImageView extends RoundedImageView {

    public HomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }
}
