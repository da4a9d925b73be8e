/*
 * Wraps a frame's buffer and format with its duration and its decode and presentation timestamps.
 * Duration, format and buffer are fixed at construction, while the two timestamps can be reset
 * through their setters.
 */
package com.valsafen.android.internal.media

import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * One coded frame with its times in microseconds.
 */
class MediaSample(
    private val duration: Long,
    private var decodeTime: Long,
    private var presentationTime: Long,
    private val format: MediaFormat,
    private val data: ByteBuffer,
) {
    fun getDuration() = duration

    fun getDecodeTime() = decodeTime

    fun setDecodeTime(time: Long) {
        decodeTime = time
    }

    fun getPresentationTime() = presentationTime

    fun setPresentationTime(time: Long) {
        presentationTime = time
    }

    fun getFormat() = format

    fun getData() = data

    /**
     * size is the buffer's remaining bytes, so it depends on the buffer's current position.
     */
    fun describe() = "MediaSample{dts=$decodeTime, pts=$presentationTime, duration=$duration, size=${data.remaining()}}"
}
