/*
 * startRecord builds a timestamped file path, prepares and starts a MediaRecorder, then posts a
 * main-thread runnable that reports the level and reposts itself every SPACE ms. stopRecord
 * removes that runnable, stops and releases the recorder and hands the path to the listener. The
 * recorder field is the shared state: null means idle, and both the runnable and stopRecord check
 * it first.
 */
package com.melrivel.business.common.play;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.android.baselibrary.util.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file under sleepApp/record, reporting the level (dB) and the
 * time so far every 100 ms, and the file when stopped.
 */
public class AudioRecoderUtils {

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }

    /**
     * Interval in milliseconds between level reports.
     */
    private static final int SPACE = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener listener;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) {
                return;
            }
            int amplitude = mediaRecorder.getMaxAmplitude();
            // getMaxAmplitude gives the peak since the previous call, and dB is 20·log10 of it, so
            // 100 gives 40. An amplitude of 0 or 1 reports 0, which avoids log10(0) = negative
            // infinity.
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (listener != null) {
                listener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            if (mediaRecorder != null) {
                handler.postDelayed(this, SPACE);
            }
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/sleepApp/record/");
        // The mkdirs result is ignored; an unwritable folder surfaces as an exception from
        // setOutputFile or prepare below.
        folder.mkdirs();
        filePath = new File(folder, System.currentTimeMillis() + ".amr").getPath();
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            startTime = System.currentTimeMillis();
            handler.post(update);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("AudioRecoderUtils", String.valueOf(e));
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        handler.removeCallbacks(update);
        try {
            // stop throws when no valid audio was captured, for example right after start. The
            // exception is caught so the recorder is still released and onStop still fires, though
            // the file may be unusable.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            LogUtils.e("AudioRecoderUtils", String.valueOf(e));
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (listener != null) {
            listener.onStop(filePath);
        }
    }
}
