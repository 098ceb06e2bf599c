// Stand-in for the RongCloud IM SDK's voice message: a recorded file's URI (then its uploaded address) and its length in seconds.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MediaMessageContent {

    private int duration;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.setUri(uri);
        message.duration = duration;
        return message;
    }

    public int getDuration() {
        return duration;
    }
}
