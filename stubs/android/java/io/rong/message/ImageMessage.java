// Stand-in for the RongCloud IM SDK's image message: carries the picked image's URI.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {

    private Uri uri;

    public static ImageMessage obtain(Uri uri) {
        ImageMessage message = new ImageMessage();
        message.uri = uri;
        return message;
    }

    public Uri getUri() {
        return uri;
    }
}
