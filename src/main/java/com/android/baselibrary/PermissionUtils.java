/*
 * Checks runtime permissions and reports through PermissionCheckCallBack which of three cases
 * holds. It also asks the system for permissions from an activity, reads the grant results, and
 * probes the camera and microphone by actually opening them. checkPermission and
 * onRequestMorePermissionsResult both lead to checkMorePermissions, so the same three-way report
 * comes before and after a request. requestMorePermissions sits between them, and the grant
 * results reach that activity's onRequestPermissionsResult, where isPermissionRequestSuccess can
 * read them.
 */
package com.android.baselibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and probes of the camera and the recorder.
 */
public class PermissionUtils {

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /** Some were refused before; asking again shows the system dialog. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Never asked, or refused with "don't ask again". */
        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static void checkPermission(Context context, String permission, PermissionCheckCallBack callBack) {
        checkMorePermissions(context, new String[]{permission}, callBack);
    }

    /**
     * Collects every permission not yet granted and, only when the context is an Activity, whether
     * the system would show a rationale for any of them. Example: with A granted, B refused once
     * and C never asked, denied is [B, C] and refusedBefore is true, so onUserHasAlreadyTurnedDown
     * gets both. With a non-Activity context refusedBefore stays false, so any denial goes to
     * onUserHasAlreadyTurnedDownAndDontAsk. An empty array counts as all granted.
     */
    public static void checkMorePermissions(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean refusedBefore = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                refusedBefore |= context instanceof Activity
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
            }
        }
        String[] deniedArray = denied.toArray(new String[0]);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
        } else if (refusedBefore) {
            callBack.onUserHasAlreadyTurnedDown(deniedArray);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
        }
    }

    public static void requestPermission(Context context, String permission, int requestCode) {
        requestMorePermissions(context, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Context context, String[] permissions, int requestCode) {
        // The cast throws ClassCastException for a context that isn't an Activity; the answer
        // arrives in that activity's onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }

    public static boolean isPermissionRequestSuccess(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty array passes the loop but is not counted as success, so only a non-empty array
        // of grants gives true.
        return grantResults.length > 0;
    }

    /** After a request: checks the permissions again and reports the outcome as checkMorePermissions does. */
    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        checkMorePermissions(context, permissions, callBack);
    }

    /**
     * Some systems grant the permission yet keep the camera closed: open it to be sure.
     */
    public static boolean cameraIsCanUse() {
        try {
            // Camera.open() gives null when there is no back-facing camera, and throws
            // RuntimeException when the camera is held elsewhere or blocked; both count as
            // unusable. Releasing at once frees the camera for its real user.
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Records briefly to be sure the microphone can be used.
     */
    public static boolean checkRecorderPermission(Context context) {
        // The minimum buffer for 44.1 kHz mono 16-bit is negative on error, so Math.max keeps the
        // buffer at 2048 bytes or more.
        int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
            record.startRecording();
            // Success is judged by the recording state after the start call, not only by the
            // absence of an exception.
            return record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Runs on the return and on the exception path alike, so the recorder is freed
            // whenever it was created.
            if (record != null) {
                record.release();
            }
        }
    }
}
