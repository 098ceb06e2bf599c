// Stand-in for RongCloud's call library (RTC engine): signalling through the IM relay, plain SurfaceViews, no media.
package io.rong.calllib;

import android.view.SurfaceView;

/** Events of the current call, all on the main thread. */
public interface IRongCallListener {

    /** Caller: the invite went out, the peer is ringing. */
    void onCallOutgoing(RongCallSession session, SurfaceView localVideo);

    /** Both sides: the callee accepted. */
    void onCallConnected(RongCallSession session, SurfaceView localVideo);

    /** Both sides, right after onCallConnected. */
    void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideo);

    void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason);
}
