// Stand-in for the RongCloud IM kit's image plugin: picks an image; the conversation fragment sends it.
package io.rong.imkit.plugin;

import android.content.Intent;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public class ImagePlugin {

    /** The request code whose result ConversationFragment turns into an ImageMessage. */
    public static final int REQUEST_IMAGE = 0x4d01;

    public void onClick(Fragment currentFragment, RongExtension extension) {
        extension.collapseExtension();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        currentFragment.startActivityForResult(intent, REQUEST_IMAGE);
    }
}
