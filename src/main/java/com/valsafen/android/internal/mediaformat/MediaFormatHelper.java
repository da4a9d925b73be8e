/*
 * Builds, compares and resizes Android MediaFormat descriptions of audio and video tracks.
 * MediaTrackInfo objects enter through createMediaFormat, which dispatches on track type to video
 * or audio builders that assemble codec-specific data (csd-0/csd-1) from SPS/PPS lists, an HEVC
 * decoder config, supplied AAC config or a synthesized one. MediaFormatInfo wrappers are compared
 * key by key through the check*Key helpers, whose required flag decides whether a missing key
 * fails or passes. Size helpers read width and height with -1 for absent keys and rebuild formats
 * through withDimensions. Buffer comparison and concatenation rewind the ByteBuffers they touch,
 * moving their positions.
 */
package com.valsafen.android.internal.mediaformat;

import android.media.MediaFormat;
import android.util.Pair;

import com.valsafen.android.internal.config.PlayerConfig;

import java.nio.ByteBuffer;
import java.util.List;

public class MediaFormatHelper {

    /**
     * Written into copyWithLimits output as the decoder's maximum input buffer size in bytes.
     */
    static final int MAX_INPUT_SIZE = 4000000;// 4MB
    /**
     * Defaults used by copyWithLimits when the caller passes a non-positive max height or max
     * width.
     */
    static final int DEFAULT_MAX_HEIGHT = 2200;
    static final int DEFAULT_MAX_WIDTH = 4000;

    static final String MIME_VP9 = "video/x-vnd.on2.vp9";
    static final String MIME_AVC = "video/avc";
    static final String MIME_HEVC = "video/hevc";

    /**
     * Holds the same key as KEY_CSD_0, so copyWithLimits reads and writes the same csd-0 entry.
     */
    static final String KEY_CSD_0_LEGACY = "csd-0";
    static final String KEY_CSD_0 = "csd-0";
    static final String KEY_CSD_1 = "csd-1";

    static final String MIME_AAC = "audio/mp4a-latm";
    static final String MIME_MPEG_AUDIO = "audio/mpeg";
    static final String MIME_EAC3 = "audio/eac3";
    static final String MIME_AC3 = "audio/ac3";

    static final String KEY_MAX_WIDTH = "max-width";
    static final String KEY_MAX_HEIGHT = "max-height";

    private static final String TAG = "HESP_MP4MediaFormat";

    /**
     * A rate's position in this table is the frequency index packed by buildAacCsd; 44100 sits at
     * index 4. A rate not listed makes buildAacCsd return null.
     */
    private static final int[] SAMPLE_RATES = new int[]{
            96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
            16000, 12000, 11025, 8000
    };
    private static final int UNSET = -1;

    /**
     * Delegates to withDimensions, so a non-positive width or height returns info unchanged and
     * otherwise a new format holds only mime, size and csd buffers.
     */
    public static MediaFormatInfo applySize(MediaFormatInfo info, Pair<Integer, Integer> size) {
        return withDimensions(info, size.first, size.second);
    }

    /**
     * mime must be present in both; a mime missing from either side gives false.
     */
    public static boolean isSameMime(MediaFormatInfo a, MediaFormatInfo b) {
        return checkStringKey(a, b, "mime", true);
    }

    /**
     * Takes the larger of each dimension; a missing width or height in info reads as -1 so the
     * current value is kept. Example: current 1280x720 and info 1920x540 give 1920x720.
     */
    public static Pair<Integer, Integer> resolveSize(Pair<Integer, Integer> currentSize, MediaFormatInfo info) {
        int width = currentSize.first;
        int height = currentSize.second;
        int infoWidth = info.hasKey("width") ? info.getInt("width") : -1;
        int infoHeight = info.hasKey("height") ? info.getInt("height") : -1;
        if (width < infoWidth) {
            width = infoWidth;
        }
        if (height < infoHeight) {
            height = infoHeight;
        }
        return Pair.create(width, height);
    }

    /**
     * Identical references, including both null, count as compatible; otherwise mime, sample-rate
     * and channel-count must exist in both and be equal.
     */
    public static boolean isAudioCompatible(MediaFormatInfo a, MediaFormatInfo b) {
        if (a == b)
            return true;

        if (a == null || b == null)
            return false;

        return checkStringKey(a, b, "mime", true)
                && checkIntKey(a, b, "sample-rate", true)
                && checkIntKey(a, b, "channel-count", true);
    }

    /**
     * Absent dimensions read as -1, so two formats both lacking width and height compare as at
     * least equal.
     */
    public static boolean isSizeAtLeast(MediaFormatInfo current, MediaFormatInfo reference) {
        Pair<Integer, Integer> currentSize = readDimensions(current);
        Pair<Integer, Integer> referenceSize = readDimensions(reference);
        return currentSize.first >= referenceSize.first
                && currentSize.second >= referenceSize.second;
    }

    public static boolean isCodecConfigCompatible(MediaFormatInfo a, MediaFormatInfo b) {
        // The a == null test is reached only when both are null, since isAudioCompatible returns
        // false for a single null, and it keeps checkBufferKey from dereferencing null. csd-0 must
        // be present in both with equal content.
        return isAudioCompatible(a, b) && (a == null || checkBufferKey(a, b, "csd-0", true));
    }

    public static boolean isPcmCompatible(MediaFormatInfo a, MediaFormatInfo b) {
        // pcm-encoding is optional here: it fails only when both carry the key with different
        // values.
        return isAudioCompatible(a, b) && (a == null || checkIntKey(a, b, "pcm-encoding", false));
    }

    /**
     * Upscales narrow video to PlayerConfig.minVideoWidth while keeping the aspect ratio; a limit
     * of 0 disables it, and formats lacking positive dimensions or already wide enough are
     * returned as is.
     */
    public static MediaFormatInfo limitWidth(MediaFormatInfo info) {
        if (info == null) {
            return null;
        }
        int maxWidthLimit = PlayerConfig.minVideoWidth;
        if (maxWidthLimit == 0) {
            return info;
        }
        Pair<Integer, Integer> size = readDimensions(info);
        boolean width_valid = size.first > 0 && size.second > 0;
        if (!width_valid || size.first >= maxWidthLimit) {
            return info;
        }
        // The long cast keeps limit times height from overflowing int before the divide. Example:
        // limit 1280 with 640x360 gives height 1280*360/640 = 720.
        return withDimensions(info, maxWidthLimit, (int) (((long) maxWidthLimit) * size.second / size.first));
    }

    /**
     * Builds a fresh format instead of editing info, carrying over only mime, the two dimensions
     * and any csd-0/csd-1 buffers; all other keys are dropped.
     */
    private static MediaFormatInfo withDimensions(MediaFormatInfo info, int i, int i2) {
        if (info == null) {
            return null;
        }
        // A non-positive width or height leaves the input untouched.
        if (i <= 0 || i2 <= 0) {
            return info;
        }
        MediaFormatInfo mP4MediaFormatInfo = new MediaFormatInfo(new MediaFormat());
        mP4MediaFormatInfo.setString("mime", info.getString("mime"));
        mP4MediaFormatInfo.setInt("width", i);
        mP4MediaFormatInfo.setInt("height", i2);
        ByteBuffer buffer = info.getBuffer("csd-0");
        if (buffer != null) {
            mP4MediaFormatInfo.setBuffer("csd-0", buffer);
        }
        ByteBuffer buffer2 = info.getBuffer("csd-1");
        if (buffer2 != null) {
            mP4MediaFormatInfo.setBuffer("csd-1", buffer2);
        }
        return mP4MediaFormatInfo;
    }

    private static Pair<Integer, Integer> readDimensions(MediaFormatInfo temp) {
        int width = temp.hasKey("width") ? temp.getInt("width") : -1;
        int height = temp.hasKey("height") ? temp.getInt("height") : -1;
        return Pair.create(width, height);
    }

    private static boolean isIntEqual(MediaFormatInfo a, MediaFormatInfo b, String key) {
        return checkIntKey(a, b, key, true);
    }

    private static boolean isStringEqual(MediaFormatInfo a, MediaFormatInfo b, String key) {
        return checkStringKey(a, b, key, true);
    }

    private static boolean isBufferKeyEqual(MediaFormatInfo a, MediaFormatInfo b, String key) {
        return checkBufferKey(a, b, key, true);
    }

    /**
     * With required true both must hold the key with equal values; with required false a key
     * missing from either side also passes. Example: a has the key and b lacks it gives false when
     * required and true otherwise.
     */
    private static boolean checkStringKey(MediaFormatInfo a, MediaFormatInfo b, String key, boolean required) {
        boolean hasA = a.hasKey(key);
        boolean hasB = b.hasKey(key);
        boolean equal = hasA && hasB && a.getString(key).equals(b.getString(key));
        return required ? equal : (equal || !hasA || !hasB);
    }

    private static boolean checkIntKey(MediaFormatInfo a, MediaFormatInfo b, String key, boolean required) {
        boolean hasA = a.hasKey(key);
        boolean hasB = b.hasKey(key);
        boolean equal = hasA && hasB && a.getInt(key) == b.getInt(key);
        return required ? equal : (equal || !hasA || !hasB);
    }

    private static boolean checkBufferKey(MediaFormatInfo a, MediaFormatInfo b, String key, boolean required) {
        boolean hasA = a.hasKey(key);
        boolean hasB = b.hasKey(key);
        boolean equal = hasA && hasB && buffersEqual(a.getBuffer(key), b.getBuffer(key));
        return required ? equal : (equal || !hasA || !hasB);
    }

    /**
     * Both null count as equal. Rewinding both moves their positions to 0 so compareTo, which
     * compares the bytes from position to limit, sees the whole content.
     */
    private static boolean buffersEqual(ByteBuffer a, ByteBuffer b) {
        if (a == null) {
            return b == null;
        }
        if (b == null) {
            return false;
        }
        a.rewind();
        b.rewind();
        return a.compareTo(b) == 0;
    }

    /**
     * Immutable holder of sample rate, channel count and profile, produced by toAudioConfig.
     */
    public static class AudioConfig {
        private final int sampleRate;
        private final int channelCount;
        private final int profile;

        public AudioConfig(int sampleRate, int channelCount, int profile) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.profile = profile;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getProfile() {
            return this.profile;
        }

        public int getSampleRate() {
            return this.sampleRate;
        }
    }

    /**
     * Unlike the check*Key helpers, a buffer missing from both formats counts as equal, so two
     * formats without csd-1 match on csd-0 alone. Neither argument may be null.
     */
    public static boolean isCodecSpecificDataEqual(MediaFormatInfo a, MediaFormatInfo b) {
        ByteBuffer aFirst = a.getBuffer("csd-0");
        ByteBuffer bFirst = b.getBuffer("csd-0");
        ByteBuffer aSecond = a.getBuffer(KEY_CSD_1);
        ByteBuffer bSecond = b.getBuffer(KEY_CSD_1);
        return buffersEqual(aFirst, bFirst) && buffersEqual(aSecond, bSecond);
    }

    /**
     * Passes 2, 3 and 4 through unchanged and maps every other value to 2; for example 1 or 6
     * yields 2.
     */
    public static int toChannelCount(int channelConfig) {
        if (channelConfig == 3) {
            return 3;
        }
        if (channelConfig == 2) {
            return 2;
        }
        if (channelConfig == 4) {
            return 4;
        }
        return 2;
    }

    public static AudioConfig toAudioConfig(MediaFormatInfo format) {
        // The profile is fixed at 2 rather than read from the format.
        return new AudioConfig(format.getInt("sample-rate"), format.getInt("channel-count"), 2);
    }

    /**
     * Both csd-0 and csd-1 must be present: a missing buffer comes back null and the rewind call
     * on it throws. The result holds csd-0 bytes followed by csd-1 bytes, rewound for reading.
     */
    public static ByteBuffer concatCsd(MediaFormatInfo format) {
        ByteBuffer csd0 = format.getBuffer("csd-0");
        csd0.rewind();
        ByteBuffer csd1 = format.getBuffer(KEY_CSD_1);
        csd1.rewind();
        ByteBuffer combined = ByteBuffer.allocate(csd0.remaining() + csd1.remaining());
        combined.put(csd0);
        combined.put(csd1);
        combined.rewind();
        return combined;
    }

    /**
     * Either buffer may be absent; the result is rewound and holds whatever is present in csd-0,
     * csd-1 order, or null when neither contributes any bytes. Rewinding the sources first makes
     * the length and the copy cover each whole buffer, and the copy leaves their positions at the
     * end.
     */
    public static ByteBuffer extractCsd(MediaFormat fmt) {
        final ByteBuffer csd0 = fmt.getByteBuffer(KEY_CSD_0);
        final ByteBuffer csd1 = fmt.getByteBuffer(KEY_CSD_1);
        int len = 0;
        if (csd0 != null) {
            csd0.rewind();
            len += csd0.remaining();
        }
        if (csd1 != null) {
            csd1.rewind();
            len += csd1.remaining();
        }
        if (len == 0) {
            return null;
        }

        ByteBuffer csd = ByteBuffer.wrap(new byte[len]);
        if (null != csd0) {
            csd.put(csd0);
        }
        if (null != csd1) {
            csd.put(csd1);
        }
        csd.rewind();
        return csd;
    }

    /**
     * Copies mime, csd buffers and size into a new format and adds decoder limits; a non-positive
     * maxWidth or maxHeight falls back to 4000 or 2200.
     */
    public static MediaFormat copyWithLimits(MediaFormat src, int maxWidth, int maxHeight) {
        MediaFormat dst = new MediaFormat();
        dst.setString(MediaFormat.KEY_MIME, src.getString(MediaFormat.KEY_MIME));
        ByteBuffer csd0 = src.getByteBuffer(KEY_CSD_0_LEGACY);
        if (csd0 != null) {
            // Rewinding makes the stored buffer expose its full content from position 0.
            csd0.rewind();
            dst.setByteBuffer(KEY_CSD_0_LEGACY, csd0);
        }

        ByteBuffer csd1 = src.getByteBuffer(KEY_CSD_1);
        if (csd1 != null) {
            csd1.rewind();
            dst.setByteBuffer(KEY_CSD_1, csd1);
        }

        dst.setInteger(MediaFormat.KEY_WIDTH, src.getInteger(MediaFormat.KEY_WIDTH));
        dst.setInteger(MediaFormat.KEY_HEIGHT, src.getInteger(MediaFormat.KEY_HEIGHT));
        dst.setInteger(KEY_MAX_HEIGHT, (maxHeight > 0) ? maxHeight : DEFAULT_MAX_HEIGHT);
        dst.setInteger(KEY_MAX_WIDTH, (maxWidth > 0) ? maxWidth : DEFAULT_MAX_WIDTH);

        dst.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_INPUT_SIZE);
        return dst;
    }

    /**
     * Invalid tracks and tracks that are neither video nor audio yield null.
     */
    public static MediaFormat createMediaFormat(MediaTrackInfo hespInfo) {
        if (!hespInfo.isValid()) {
            return null;
        }

        if (hespInfo.isVideo()) {
            return createVideoFormat(hespInfo);
        } else if (hespInfo.isAudio()) {
            return createAudioFormat(hespInfo);
        } else {
            return null;
        }
    }

    /**
     * AVC gets SPS in csd-0 and PPS in csd-1, HEVC gets its decoder config as csd-0 unchanged, VP9
     * gets no codec data, and any other codec falls back to the AVC mime without codec data.
     */
    private static MediaFormat createVideoFormat(MediaTrackInfo hespInfo) {
        MediaFormat vf = new MediaFormat();
        if (hespInfo.isAvc()) {

            vf.setString(MediaFormat.KEY_MIME, MIME_AVC);
            List<ByteBuffer> spsList = hespInfo.getSpsList();
            if (spsList != null && !spsList.isEmpty()) {
                ByteBuffer sps = concatNalUnits(spsList);
                if (sps != null) {
                    // concatNalUnits leaves the position at the end, so it is rewound before being
                    // handed to the format.
                    sps.rewind();
                    vf.setByteBuffer(KEY_CSD_0, sps);
                }
            }

            List<ByteBuffer> ppsList = hespInfo.getPpsList();
            if (ppsList != null && !ppsList.isEmpty()) {
                ByteBuffer pps = concatNalUnits(ppsList);
                if (pps != null) {
                    pps.rewind();
                    vf.setByteBuffer(KEY_CSD_1, pps);
                }
            }
        } else if (hespInfo.isHevc()) {

            vf.setString(MediaFormat.KEY_MIME, MIME_HEVC);

            ByteBuffer csd = hespInfo.getHevcDecoderConfig();
            vf.setByteBuffer(KEY_CSD_0, csd);
        } else if (hespInfo.isVp9()) {

            vf.setString(MediaFormat.KEY_MIME, MIME_VP9);
        } else {

            vf.setString(MediaFormat.KEY_MIME, MIME_AVC);
        }

        vf.setInteger(MediaFormat.KEY_WIDTH, (int) hespInfo.getWidth());
        vf.setInteger(MediaFormat.KEY_HEIGHT, (int) hespInfo.getHeight());
        return vf;
    }

    /**
     * Each unit's whole backing array is prefixed with a 00 00 00 01 start code, ignoring its
     * position and limit, so every buffer must be array-backed. Example: units of 10 and 5 bytes
     * produce 4+10+4+5 = 23 bytes. The returned buffer's position is at its end.
     */
    private static ByteBuffer concatNalUnits(List<ByteBuffer> nalUnitList) {
        final int headerLength = 4;
        final byte[] prefix = {0, 0, 0, 1};
        int dataSize = 0;
        int headerSize = 0;
        for (ByteBuffer nalUnit : nalUnitList) {
            headerSize += headerLength;
            dataSize += nalUnit.array().length;
        }
        // Without any NAL unit payload there is nothing to emit
        if (dataSize <= 0) {
            return null;
        }

        ByteBuffer concatenated = ByteBuffer.allocate(dataSize + headerSize);
        for (ByteBuffer nalUnit : nalUnitList) {
            concatenated.put(prefix).put(nalUnit.array());
        }

        return concatenated;
    }

    /**
     * EAC3 and AC3 formats carry no codec data. Other tracks are AAC or MPEG audio; when no CSD is
     * supplied one is built with profile 2, and if the sample rate is not in SAMPLE_RATES that
     * fails and the method returns null. For MPEG audio the CSD is not attached to the format.
     */
    private static MediaFormat createAudioFormat(MediaTrackInfo hespInfo) {

        int channelCount = hespInfo.getChannelCount();
        int samplingRate = hespInfo.getSampleRate();
        ByteBuffer codecSpecificData = hespInfo.getCodecSpecificData();

        MediaFormat af = null;

        if (hespInfo.isEac3()) {
            af = createEac3Format(samplingRate, channelCount);
        } else if (hespInfo.isAc3()) {
            af = createAc3Format(samplingRate, channelCount);
        } else {
            // When CSD is not provided, minimal AAC format is constructed based on
            // samplingRate and channel information.
            if (null == codecSpecificData) {
                codecSpecificData = buildAacCsd(2, samplingRate, channelCount);
            }
            if (null != codecSpecificData) {
                String mime = hespInfo.isMpegAudio() ? MIME_MPEG_AUDIO : MIME_AAC;
                af = MediaFormat.createAudioFormat(mime, samplingRate, channelCount);
                if (!hespInfo.isMpegAudio()) {
                    codecSpecificData.rewind();
                    af.setByteBuffer(KEY_CSD_0, codecSpecificData);
                }
            }
        }

        return af;
    }

    /**
     * Packs profile, sample-rate index and channel count into a two-byte AAC config: byte 0 holds
     * the profile in its upper five bits and the top three index bits below, byte 1 the lowest
     * index bit in bit 7 and the channel count shifted left by 3. Example: profile 2, 44100 Hz
     * (index 4), 2 channels give 0x12 0x10.
     */
    private static ByteBuffer buildAacCsd(int profile, int sampleRate, int channelCount) {
        ByteBuffer aacCsd = ByteBuffer.allocate(2);
        int freqId = UNSET;
        int i = 0;
        while (i < SAMPLE_RATES.length) {
            if (SAMPLE_RATES[i] == sampleRate) {
                freqId = i;
            }
            i++;
        }
        if (freqId == UNSET) {
            return null;
        }
        aacCsd.put((byte) ((freqId >> 1) | (profile << 3)));
        aacCsd.position(1);
        aacCsd.put((byte) ((byte) (freqId << 7 & 0x80) | (channelCount << 3)));
        // flip sets the limit to 2 and the position to 0 so the config reads as two bytes from the
        // start.
        aacCsd.flip();
        return aacCsd;
    }

    private static MediaFormat createEac3Format(int samplingRate, int channelCount) {
        return MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_EAC3, samplingRate, channelCount);
    }

    private static MediaFormat createAc3Format(int samplingRate, int channelCount) {
        return MediaFormat.createAudioFormat(MIME_AC3, samplingRate, channelCount);
    }
}
