/*
 * Each play call releases any previous MediaPlayer, creates a new one and prepares it
 * asynchronously. Playback starts in the prepared callback, and the player releases itself on
 * completion. stop can be called at any time, even before preparation ends, and does nothing when
 * no player is held.
 */
package com.melrivel.business.common.play;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.android.baselibrary.util.LogUtils;

/**
 * Plays one sound (a URL or a file path) from start to end.
 */
public class Player {

    private final String url;
    private MediaPlayer mediaPlayer;

    public Player(String url) {
        this.url = url;
    }

    public void play() {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("Player", url + ": " + e);
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
