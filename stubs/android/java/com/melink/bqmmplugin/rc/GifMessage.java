// Stand-in for the BQMM emoji plugin's GIF message type (the app only tests it with instanceof).
package com.melink.bqmmplugin.rc;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("BQMM:Gif")
public class GifMessage extends MessageContent {
}
