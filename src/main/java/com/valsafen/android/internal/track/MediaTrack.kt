/*
 * Exposes a track's buffered time ranges and whether it is audio or video.
 */
package com.valsafen.android.internal.track

import com.valsafen.mediacodec.bridge.timeranges.TimeRanges

interface MediaTrack {
    fun getBufferedRanges(): TimeRanges

    fun isAudio(): Boolean

    fun isVideo(): Boolean
}
