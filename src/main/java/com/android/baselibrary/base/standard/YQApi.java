package com.android.baselibrary.base.standard;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen with its opening animation (-1 for none) and whether it can be swiped back.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface YQApi {
    int openAnimation();

    boolean swipeback();
}
