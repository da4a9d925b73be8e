/*
 * Playback statistics read on demand as counts (frames, bytes, buffered segments) plus a bandwidth
 * estimate returned as a Double.
 */
package com.valsafen.android.api.metrics

interface Metrics {
    fun getBufferedSegments(): BufferedSegments

    fun getCorruptedVideoFrames(): Long

    fun getCurrentBandwidthEstimate(): Double

    fun getDroppedVideoFrames(): Long

    fun getTotalBytesLoaded(): Long

    fun getTotalVideoFrames(): Long
}

interface BufferedSegments {
    fun getAmountOfBufferedAudioSegments(): Long

    fun getAmountOfBufferedVideoSegments(): Long
}
