// Stand-in for RongCloud's call library (RTC engine): signalling through the IM relay, plain SurfaceViews, no media.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        HANGUP, REMOTE_HANGUP, REJECT, REMOTE_REJECT, NO_RESPONSE, REMOTE_NO_RESPONSE, REMOTE_BUSY, NETWORK_ERROR
    }
}
