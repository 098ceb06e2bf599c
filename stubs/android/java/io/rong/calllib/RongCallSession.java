// Stand-in for RongCloud's call library (RTC engine): signalling through the IM relay, plain SurfaceViews, no media.
package io.rong.calllib;

/** One call between this user and one peer. */
public class RongCallSession {

    private final String callId;
    private final String targetId;
    private final String callerUserId;
    private final RongCallCommon.CallMediaType mediaType;
    private final String extra;

    RongCallSession(String callId, String targetId, String callerUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        this.callId = callId;
        this.targetId = targetId;
        this.callerUserId = callerUserId;
        this.mediaType = mediaType;
        this.extra = extra;
    }

    public String getCallId() {
        return callId;
    }

    /** The peer's IM user id ("girl_3" / "user_5"). */
    public String getTargetId() {
        return targetId;
    }

    /** Who placed the call. */
    public String getCallerUserId() {
        return callerUserId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /** Free text set by the caller and delivered to the callee. */
    public String getExtra() {
        return extra;
    }
}
