// Stand-in for the RongCloud IM SDK's image message: the picked image's URI, then its uploaded address.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MediaMessageContent {

    public static ImageMessage obtain(Uri uri) {
        ImageMessage message = new ImageMessage();
        message.setUri(uri);
        return message;
    }
}
