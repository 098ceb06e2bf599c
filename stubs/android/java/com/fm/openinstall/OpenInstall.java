// Stand-in for the OpenInstall install-attribution SDK: answers every lookup with no attribution data and no error.
package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private OpenInstall() {
    }

    /** Answers later on the main thread, as the service would once its lookup finishes. */
    public static void getInstall(final AppInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstallFinish(new AppData(null, null), null);
            }
        });
    }
}
