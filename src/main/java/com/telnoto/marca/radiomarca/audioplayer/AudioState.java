package com.telnoto.marca.radiomarca.audioplayer;

/**
 * State of the radio player; it travels between the service and the screens as its ordinal.
 */
public enum AudioState {
    PLAYING,
    PAUSED,
    STOPPED,
    LOADING;

    /**
     * Constant order is the value sent between service and screens. An ordinal outside 0..3
     * throws.
     */
    public static AudioState fromOrdinal(int ordinal) {
        return values()[ordinal];
    }
}
