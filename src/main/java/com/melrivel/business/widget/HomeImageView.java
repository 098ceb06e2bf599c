package com.melrivel.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melrivel.businesslibrary.R;

/**
 * A round avatar; a layout that sets riv_oval to false (the home banner) gets a plain picture.
 */
public class HomeImageView extends RoundedImageView {

    public HomeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        setOval(a.getBoolean(R.styleable.RoundedImageView_riv_oval, true));
        a.recycle();
    }
}
