/*
 * Reads a media source's duration through MediaMetadataRetriever and returns it as a string of
 * whole seconds, or "0" when any exception occurs.
 */
package com.melrivel.business.common;

import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class MediaCommon {

    public static String getRingDuring(String mUri) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration = "0";
        int i = 0;
        try {
            if (mUri != null) {
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                mmr.setDataSource(mUri, headers);
            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒

            // Integer division truncates, so 61500 ms becomes "61". A null metadata value makes
            // parseInt throw, which lands in the catch and yields "0".
            duration = String.valueOf(Integer.parseInt(duration) / 1000);

            return duration;

        } catch (Exception ex) {

        } finally {
            // Runs on both the return path and the failure path, so the retriever is released in
            // every case.
            try {
                mmr.release();
            } catch (java.io.IOException e) {
                // release() declares IOException from API 29 on
            }
        }
        return String.valueOf(i);
    }

}
