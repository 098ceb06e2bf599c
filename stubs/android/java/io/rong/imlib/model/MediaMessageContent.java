// Stand-in for the RongCloud IM SDK's media message base: a content whose file the client uploads before it sends.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * Made with a local file's URI; the client uploads the file and sends the address that comes back
 * in its place, so the peer gets an http(s) URI.
 */
public abstract class MediaMessageContent extends MessageContent {

    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
