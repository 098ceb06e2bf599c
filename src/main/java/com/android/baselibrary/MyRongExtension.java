/*
 * Subclasses the Rong IM kit extension panel; the collapse override only delegates to the parent
 * and adds no behavior.
 */
package com.android.baselibrary;

import android.content.Context;

import io.rong.imkit.RongExtension;

public class MyRongExtension extends RongExtension{

    public MyRongExtension(Context context) {
        super(context);
    }

    @Override
    public void collapseExtension() {
        super.collapseExtension();

    }
}
