/*
 * Maps a gravity and a direction to a slide animation resource, handling bottom only.
 */
package com.melrivel.gifts;

import android.view.Gravity;

import com.android.baselibrary.R;

public class AnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(final int gravity, final boolean isInAnimation) {
        // This is an exact match, so BOTTOM|CENTER_HORIZONTAL (81) is not 80 and falls through to
        // -1.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        return INVALID;
    }
}
