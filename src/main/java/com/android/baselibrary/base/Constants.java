package com.android.baselibrary.base;

import android.os.Environment;

public class Constants {

    /** Where pictures the app saves for the album go. */
    public static final String SYSTEM_IMAGE_CACHE = Environment.getExternalStorageDirectory().getPath() + "/sleepApp/save/";
}
