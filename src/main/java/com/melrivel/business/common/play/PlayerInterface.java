/*
 * Callbacks for playback becoming prepared, failing, or reaching completion.
 */
package com.melrivel.business.common.play;

public interface PlayerInterface {

    void onPrepared();

    void onError();

    void onCompletion();
}
