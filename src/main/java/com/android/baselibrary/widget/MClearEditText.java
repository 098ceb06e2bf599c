package com.android.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the edit screens.
 */
public class MClearEditText extends EditText {

    public MClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
