package com.valsafen.android.internal.mediaformat

import java.nio.ByteBuffer

/**
 * What the stream says of one audio or video track: its codec (an RFC 6381 codec string such as
 * "avc1.64001f" or "mp4a.40.2"), size or audio layout, and codec set-up data.
 */
class MediaTrackInfo(
    private val video: Boolean,
    private val codec: String,
    private val width: Long = 0,
    private val height: Long = 0,
    private val channelCount: Int = 0,
    private val sampleRate: Int = 0,
    private val codecSpecificData: ByteBuffer? = null,
    private val spsList: List<ByteBuffer>? = null,
    private val ppsList: List<ByteBuffer>? = null,
    private val hevcDecoderConfig: ByteBuffer? = null,
) {
    fun isVideo() = video

    fun isAudio() = !video

    /** A video track needs its size, an audio track its rate and channels. */
    fun isValid() = codec.isNotEmpty() && if (video) width > 0 && height > 0 else sampleRate > 0 && channelCount > 0

    fun isAvc() = video && (codec.startsWith("avc1") || codec.startsWith("avc3"))

    fun isHevc() = video && (codec.startsWith("hvc1") || codec.startsWith("hev1"))

    fun isVp9() = video && (codec.startsWith("vp09") || codec == "vp9")

    fun isMpegAudio() = !video && (codec == "mp4a.40.34" || codec.equals("mp4a.6b", true) || codec == "mp4a.69" || codec == "mp3")

    fun isAc3() = !video && codec == "ac-3"

    fun isEac3() = !video && codec == "ec-3"

    fun getWidth() = width

    fun getHeight() = height

    fun getChannelCount() = channelCount

    fun getSampleRate() = sampleRate

    fun getCodecSpecificData() = codecSpecificData

    fun getSpsList() = spsList

    fun getPpsList() = ppsList

    fun getHevcDecoderConfig() = hevcDecoderConfig
}
