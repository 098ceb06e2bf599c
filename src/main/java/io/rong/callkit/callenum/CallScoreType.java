package io.rong.callkit.callenum;

/**
 * What a call is charged as; the code is sent as object_type.
 */
public enum CallScoreType {
    AUDIO_NOAML(2),
    VEDIO_NOAML(3),
    AUDIO_RANDOM(4),
    VEDIO_RANDOM(5);

    private final int type;

    CallScoreType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
