// Stand-in for the media engine's audio/video synchroniser (the native engine is not available
// here): it keeps the start-up setting that the playback settings hand it.
package com.valsafen.mediacodec.playerext;

public final class AVSynchronizer {
    private static volatile boolean startingSeek;

    private AVSynchronizer() {
    }

    /** With the flag on, playback starts by seeking to the first decodable frame. */
    public static void setStartingSeekFlag(boolean enabled) {
        startingSeek = enabled;
    }

    public static boolean isStartingSeek() {
        return startingSeek;
    }
}
