package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.calllib.RongCallClient;

/**
 * Opens the call screen: a call to one peer ("girl_<id>"), or a random match that finds one.
 */
public class RongCallKit {

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        start(context, SingleCallActivity.MODE_OUTGOING, targetId, mediaType);
    }

    /**
     * targetId may be empty: the screen asks the server for an anchor.
     */
    public static void startRandomSingleCall(Context context, String targetId, CallMediaType mediaType) {
        start(context, SingleCallActivity.MODE_RANDOM, targetId, mediaType);
    }

    /**
     * True while the call screen is open (matching, ringing or talking) or the engine holds a call.
     */
    public static boolean isInVoipCall(Context context) {
        return SingleCallActivity.isOpen() || RongCallClient.getInstance().getCallSession() != null;
    }

    private static void start(Context context, String mode, String targetId, CallMediaType mediaType) {
        Intent intent = new Intent(context, SingleCallActivity.class);
        intent.putExtra(SingleCallActivity.EXTRA_MODE, mode);
        intent.putExtra(SingleCallActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(SingleCallActivity.EXTRA_MEDIA_TYPE, mediaType.name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
