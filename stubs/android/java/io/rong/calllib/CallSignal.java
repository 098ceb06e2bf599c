// Stand-in for RongCloud's call library (RTC engine): signalling through the IM relay, plain SurfaceViews, no media.
package io.rong.calllib;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * The one signalling message: {"kind":"invite"|"accept"|"hangup"|"busy","callId":..,"mediaType":"AUDIO"|"VIDEO","extra":..}.
 * Flag NONE: it only reaches the receive listeners, never a conversation.
 */
@MessageTag(value = "RC:VCSignal", flag = MessageTag.NONE)
class CallSignal extends MessageContent {

    String kind;
    String callId;
    RongCallCommon.CallMediaType mediaType;
    String extra;

    CallSignal(String kind, String callId, RongCallCommon.CallMediaType mediaType, String extra) {
        this.kind = kind;
        this.callId = callId;
        this.mediaType = mediaType;
        this.extra = extra;
    }

    static CallSignal of(String kind, RongCallSession session) {
        return new CallSignal(kind, session.getCallId(), session.getMediaType(), session.getExtra());
    }
}
