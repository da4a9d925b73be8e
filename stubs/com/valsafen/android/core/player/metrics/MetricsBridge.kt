// Stand-in for the video player core's metrics bridge (the native core is not available here):
// the counters that the core keeps, as the player's Metrics reads them.
package com.valsafen.android.core.player.metrics

interface MetricsBridge {
    fun getBufferedSegments(): BufferedSegmentsBridge

    fun getCorruptedVideoFrames(): Long

    fun getCurrentBandwidthEstimate(): Double

    fun getDroppedVideoFrames(): Long

    fun getTotalBytesLoaded(): Long

    fun getTotalVideoFrames(): Long
}

interface BufferedSegmentsBridge {
    fun getAmountOfBufferedAudioSegments(): Long

    fun getAmountOfBufferedVideoSegments(): Long
}
