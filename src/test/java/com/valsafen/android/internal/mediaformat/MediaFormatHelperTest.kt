/*
 * Checks that MediaFormatHelper.createMediaFormat builds an android MediaFormat from a
 * MediaTrackInfo, setting the mime type, size or channel count and the codec-specific buffers per
 * codec, and returning null when the track data can't be used. It also checks the
 * channel-configuration mapping and TimeUtils.copyBuffer. Every stored buffer is read back through
 * the bytes helper, so reading never disturbs it.
 */
package com.valsafen.android.internal.mediaformat

import android.media.MediaFormat
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.playback.TimeUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import java.nio.ByteBuffer

@RunWith(AndroidJUnit4::class)
class MediaFormatHelperTest {
    /**
     * Reads the remaining bytes through a duplicate, which has its own position, so the buffer
     * held by the format or source keeps its position and can be read again.
     */
    private fun bytes(buffer: ByteBuffer): ByteArray = ByteArray(buffer.remaining()).also { buffer.duplicate().get(it) }

    @Test
    fun formatsAreBuiltFromTheCodecData() {
        val sps = ByteBuffer.wrap(byteArrayOf(0x67, 0x64, 0x00, 0x1f))
        val pps = ByteBuffer.wrap(byteArrayOf(0x68, 0xeb.toByte()))
        // For avc the SPS list becomes csd-0 and the PPS list becomes csd-1, each prefixed by the
        // four-byte start code 0, 0, 0, 1, as the two assertions below expect.
        val avc = MediaFormatHelper.createMediaFormat(
            MediaTrackInfo(true, "avc1.64001f", 1280, 720, spsList = listOf(sps), ppsList = listOf(pps)))
        assertEquals("video/avc", avc.getString(MediaFormat.KEY_MIME))
        assertEquals(1280, avc.getInteger(MediaFormat.KEY_WIDTH))
        assertArrayEquals(byteArrayOf(0, 0, 0, 1, 0x67, 0x64, 0x00, 0x1f), bytes(avc.getByteBuffer("csd-0")!!))
        assertArrayEquals(byteArrayOf(0, 0, 0, 1, 0x68, 0xeb.toByte()), bytes(avc.getByteBuffer("csd-1")!!))

        val hvcc = ByteBuffer.wrap(byteArrayOf(1, 2, 3))
        // For hevc the decoder config buffer is stored as csd-0 unchanged, with no start code
        // added.
        val hevc = MediaFormatHelper.createMediaFormat(MediaTrackInfo(true, "hvc1.1.6.L93.B0", 640, 360, hevcDecoderConfig = hvcc))
        assertEquals("video/hevc", hevc.getString(MediaFormat.KEY_MIME))
        assertArrayEquals(byteArrayOf(1, 2, 3), bytes(hevc.getByteBuffer("csd-0")!!))
        // vp9 needs no config buffer here; only its mime type is checked.
        assertEquals("video/x-vnd.on2.vp9", MediaFormatHelper.createMediaFormat(MediaTrackInfo(true, "vp09.00.10.08", 640, 360)).getString(MediaFormat.KEY_MIME))

        // For this AAC track the helper builds a two-byte csd-0 from the track data; the exact
        // bytes are asserted below.
        val aac = MediaFormatHelper.createMediaFormat(MediaTrackInfo(false, "mp4a.40.2", channelCount = 2, sampleRate = 44100))
        assertEquals("audio/mp4a-latm", aac.getString(MediaFormat.KEY_MIME))
        assertArrayEquals(byteArrayOf(0x12, 0x10), bytes(aac.getByteBuffer("csd-0")!!))
        // This codec string maps to audio/mpeg and, unlike the AAC case, gets no csd-0 at all.
        val mp3 = MediaFormatHelper.createMediaFormat(MediaTrackInfo(false, "mp4a.40.34", channelCount = 2, sampleRate = 48000))
        assertEquals("audio/mpeg", mp3.getString(MediaFormat.KEY_MIME))
        assertFalse(mp3.containsKey("csd-0"))
        assertEquals("audio/ac3", MediaFormatHelper.createMediaFormat(MediaTrackInfo(false, "ac-3", channelCount = 6, sampleRate = 48000)).getString(MediaFormat.KEY_MIME))
        val eac3 = MediaFormatHelper.createMediaFormat(MediaTrackInfo(false, "ec-3", channelCount = 6, sampleRate = 48000))
        assertEquals("audio/eac3", eac3.getString(MediaFormat.KEY_MIME))
        assertEquals(6, eac3.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
        // Only the sample rate differs from the AAC track above (44000 instead of 44100), yet the
        // result is null. A rate the helper does not handle makes it give up rather than build a
        // format.
        assertNull(MediaFormatHelper.createMediaFormat(MediaTrackInfo(false, "mp4a.40.2", channelCount = 2, sampleRate = 44000)))
        // A video track without width and height also yields null.
        assertNull(MediaFormatHelper.createMediaFormat(MediaTrackInfo(true, "avc1.64001f")))
    }

    @Test
    fun channelConfigurationsGiveTheirChannelCount() {
        // Worked mapping: configurations 1, 2, 3, 4 and 7 give 2, 2, 3, 4 and 2 channels, so both
        // 1 and 7 come out as two channels.
        assertEquals(listOf(2, 2, 3, 4, 2), listOf(1, 2, 3, 4, 7).map { MediaFormatHelper.toChannelCount(it) })
    }

    @Test
    fun aBufferIsCopiedFromItsPosition() {
        // The copy starts at the source's position, so only the last four bytes are expected, and
        // the source's position must still be 2 afterwards.
        val source = ByteBuffer.wrap(byteArrayOf(1, 2, 3, 4, 5, 6)).position(2) as ByteBuffer
        val copy = TimeUtils.copyBuffer(source)
        assertArrayEquals(byteArrayOf(3, 4, 5, 6), bytes(copy))
        assertEquals(2, source.position())
    }
}
