// Stand-in for RongCloud's call library (RTC engine): signalling through the IM relay, plain SurfaceViews, no media.
package io.rong.calllib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.UUID;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * One call at a time with one peer. Invite, accept, hang-up and busy travel as {@link CallSignal}
 * IM messages through the relay; the camera preview and the peer's picture are plain SurfaceViews
 * that show nothing. The API is called on the main thread, and signals and listeners run there.
 */
public class RongCallClient {

    /** An outgoing call nobody answers ends after this long. */
    private static final long NO_ANSWER_MS = 60 * 1000;

    private enum State {
        OUTGOING, INCOMING, CONNECTED
    }

    private static final RongCallClient INSTANCE = new RongCallClient();

    static {
        RongIMClient.registerMessageType(CallSignal.class);
    }

    private final RongIMClient.OnReceiveMessageListener signals = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            if (!(message.getContent() instanceof CallSignal)) {
                return false;
            }
            onSignal(message.getSenderUserId(), (CallSignal) message.getContent());
            return true;
        }
    };
    private final Runnable noAnswer = new Runnable() {
        @Override
        public void run() {
            if (session != null && state == State.OUTGOING) {
                send(session.getTargetId(), CallSignal.of("hangup", session), null);
                end(RongCallCommon.CallDisconnectedReason.NO_RESPONSE);
            }
        }
    };
    private IRongReceivedCallListener receivedListener;
    private IRongCallListener callListener;
    /** The current call and its state; null when idle. */
    private RongCallSession session;
    private State state;
    /** Builds the call's SurfaceViews. */
    private Context context;
    private SurfaceView localVideo;
    private Handler timer;

    /**
     * Always the one instance here, even before the IM client connects, whereas RongCloud's
     * getInstance can return null until the call library is ready.
     */
    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /**
     * Call at start, after RongIM.init: init drops the IM client's receive listeners, so this also
     * (re)attaches the one that takes the call signals.
     */
    public static void setReceivedCallListener(IRongReceivedCallListener listener) {
        INSTANCE.receivedListener = listener;
        INSTANCE.listen();
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        callListener = listener;
    }

    /** Invites targetId; returns the call id, or null while another call is active. */
    public String startCall(Context context, String targetId, RongCallCommon.CallMediaType mediaType, String extra) {
        if (session != null) {
            return null;
        }
        listen();
        final RongCallSession s = new RongCallSession(UUID.randomUUID().toString(), targetId,
                RongIMClient.getInstance().getCurrentUserId(), mediaType, extra == null ? "" : extra);
        begin(s, State.OUTGOING, context);
        localVideo = new SurfaceView(context);
        timer = new Handler(Looper.getMainLooper());
        timer.postDelayed(noAnswer, NO_ANSWER_MS);
        send(targetId, CallSignal.of("invite", s), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (session == s && state == State.OUTGOING && callListener != null) {
                    callListener.onCallOutgoing(s, localVideo);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (session == s) {
                    end(RongCallCommon.CallDisconnectedReason.NETWORK_ERROR);
                }
            }
        });
        return s.getCallId();
    }

    public void acceptCall(String callId) {
        final RongCallSession s = session;
        if (s == null || state != State.INCOMING || !s.getCallId().equals(callId)) {
            return;
        }
        localVideo = new SurfaceView(context);
        send(s.getTargetId(), CallSignal.of("accept", s), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (session == s) {
                    end(RongCallCommon.CallDisconnectedReason.NETWORK_ERROR);
                }
            }
        });
        connected();
    }

    /** Ends the call on both sides; a callee that has not accepted rejects it, a caller cancels it. */
    public void hangUpCall(String callId) {
        RongCallSession s = session;
        if (s == null || !s.getCallId().equals(callId)) {
            return;
        }
        send(s.getTargetId(), CallSignal.of("hangup", s), null);
        end(state == State.INCOMING ? RongCallCommon.CallDisconnectedReason.REJECT
                : RongCallCommon.CallDisconnectedReason.HANGUP);
    }

    public RongCallSession getCallSession() {
        return session;
    }

    private void listen() {
        RongIMClient.removeOnReceiveMessageListener(signals);
        RongIMClient.addOnReceiveMessageListener(signals);
    }

    private void onSignal(String from, CallSignal signal) {
        RongCallSession s = session;
        if ("invite".equals(signal.kind)) {
            if (s == null) {
                begin(new RongCallSession(signal.callId, from, from, signal.mediaType, signal.extra),
                        State.INCOMING, RongIM.getApplicationContext());
                if (receivedListener != null) {
                    receivedListener.onReceivedCall(session);
                }
            } else if (!s.getCallId().equals(signal.callId)) {
                send(from, new CallSignal("busy", signal.callId, signal.mediaType, signal.extra), null);
            }
            return;
        }
        if (s == null || !s.getCallId().equals(signal.callId)) {
            return;
        }
        if ("accept".equals(signal.kind) && state == State.OUTGOING) {
            connected();
        } else if ("busy".equals(signal.kind) && state == State.OUTGOING) {
            end(RongCallCommon.CallDisconnectedReason.REMOTE_BUSY);
        } else if ("hangup".equals(signal.kind)) {
            end(state == State.OUTGOING ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT
                    : RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP);
        }
    }

    private void begin(RongCallSession s, State first, Context viewContext) {
        session = s;
        state = first;
        context = viewContext;
    }

    private void connected() {
        RongCallSession s = session;
        state = State.CONNECTED;
        if (timer != null) {
            timer.removeCallbacks(noAnswer);
        }
        if (callListener != null) {
            callListener.onCallConnected(s, localVideo);
        }
        if (session == s && callListener != null) {
            callListener.onRemoteUserJoined(s.getTargetId(), s.getMediaType(), new SurfaceView(context));
        }
    }

    private void end(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession s = session;
        session = null;
        state = null;
        context = null;
        localVideo = null;
        if (timer != null) {
            timer.removeCallbacks(noAnswer);
            timer = null;
        }
        if (callListener != null) {
            callListener.onCallDisconnected(s, reason);
        }
    }

    private static void send(String targetId, CallSignal signal, IRongCallback.ISendMessageCallback callback) {
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, signal);
        RongIMClient.getInstance().sendMessage(message, null, null, callback);
    }
}
