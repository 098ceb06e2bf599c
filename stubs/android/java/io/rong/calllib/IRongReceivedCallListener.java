// Stand-in for RongCloud's call library (RTC engine): signalling through the IM relay, plain SurfaceViews, no media.
package io.rong.calllib;

public interface IRongReceivedCallListener {

    /** Callee, main thread: an invite arrived while no call was active. */
    void onReceivedCall(RongCallSession session);
}
