/*
 * Static debug and playback-tuning state shared across the player. Three update methods set
 * syncEnabled and may lower the shared forward and reverse positions under one lock. adjustSample
 * then stamps each sample with the running position and advances it by the sample duration. Stall
 * counters and timing sums grow only while their enable flags are set, and the stall counters are
 * zeroed once more than a second has passed since the last reset. The rest formats bytes as hex or
 * bits, gathers memory and audio figures, and stops the buffer dump thread.
 */
package com.valsafen.android.internal.playback;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.util.Pair;

import com.valsafen.android.internal.strings.StringBuilderFactory;
import com.valsafen.android.internal.stream.StreamBuffer;
import com.valsafen.android.internal.stream.StreamEvent;
import com.valsafen.android.internal.track.MediaTrack;
import com.valsafen.android.internal.media.MediaSample;
import com.valsafen.mediacodec.bridge.timeranges.TimeRanges;
import com.valsafen.mediacodec.playerext.AudioBuffer;

import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PlaybackDebug {
    public static final int MEMORY_LOG_INTERVAL_MS = 10000;

    private static final int DEFAULT_MODE = 0;
    private static final int DEFAULT_INDEX = 0;
    private static final int DEFAULT_OFFSET = 0;

    private static final String LOG_TAG = "HESP_Test";

    private static Thread memoryMonitorThread;

    public static final String BUFFERS_HEADER = "=============== Buffers";

    private static final boolean logEnabled = false;
    private static final boolean dumpEnabled = false;
    private static final int POLL_INTERVAL_MS = 10000;
    private static final boolean verboseFlag = false;
    public static final boolean traceEnabled = false;

    /**
     * Written by each update*Position method; while true, adjustSample rewrites sample timestamps,
     * reading this flag before it takes the lock.
     */
    private static boolean syncEnabled;
    /**
     * Guards syncEnabled writes and every read-modify-write of minPosition and anchorPosition.
     */
    private static final Object lock = new Object();
    /**
     * When true, setPlaybackRate keeps the current rate and ignores requests.
     */
    public static boolean rateLocked;

    private static final int OPTION_LIMIT = 7;

    private static long[] timestamps = new long[10];
    private static String[] labels = new String[10];
    private static boolean[] flags = new boolean[10];

    /**
     * Running sums filled by accumulateTiming, split by direction, and zeroed by resetTimeSums.
     */
    private static double forwardTimeSum;
    private static double forwardSizeSum;
    private static double reverseTimeSum;
    private static double reverseSizeSum;

    public static double playbackRate = 1.0f;
    private static int packetCount;
    private static int sampleCount;
    private static int frameCount;

    public static boolean textReady;
    public static boolean audioReady;
    public static boolean videoReady;
    public static boolean dataReady;


    /**
     * Gates both stall counters; when false, recordAudioStall and recordVideoStall do nothing.
     */
    public static boolean trackingEnabled = false;
    private static double audioStallCount;
    private static double videoStallCount;

    private static final double ONE_SECOND_MICROS = 1000000;

    /**
     * Time of the last counter reset, in TimeUtils.nowMicros units, whose origin is arbitrary.
     */
    private static double lastResetTimeUs;

    /**
     * Gates accumulateTiming and the frame rate step in logFrameDuration.
     */
    public static boolean timingEnabled = false;
    private static int resetCount;
    private static int retryCount;

    private static int dropCount;
    private static int underrunCount;

    private static double[] rateHistory = new double[21];
    private static double[] timeHistory = new double[21];

    private static int seekCount;
    private static int errorCount;

    private static final int BUFFER_COUNT_LIMIT = 2;

    /**
     * Set to null by BufferDumpThread when it exits, so a later stopBufferDump clears the buffers
     * directly.
     */
    public static Thread bufferDumpThread;

    /**
     * Forward (min) and reverse (anchor) running positions; volatile so reads outside the lock see
     * the latest value, and the update methods change them only when the given position is below
     * the one they test.
     */
    public static volatile long minPosition;
    public static volatile long anchorPosition;

    public static boolean verboseLogging = verboseFlag;

    /**
     * Created lazily by logOnce; holds the (object hash, id) pairs already seen.
     */
    public static List<Pair<Integer,Integer>> loggedHashes;

    /**
     * Buffers watched by the dump thread; cleared on its exit or by stopBufferDump.
     */
    public static StreamBuffer primaryBuffer;

    public static StreamBuffer secondaryBuffer;

    /**
     * Adds elapsed to the time sum and total to the size sum of the pair that isForward chooses,
     * only while timingEnabled is set.
     */
    public static void accumulateTiming(long elapsed, long total, boolean isForward) {
        if (timingEnabled) {
            if (isForward) {
                forwardSizeSum += total;
                forwardTimeSum += elapsed;
            } else {
                reverseSizeSum += total;
                reverseTimeSum += elapsed;
            }
        }
    }

    public static void flushLog() {
    }

    public static void logBufferEntry(String description, StreamBuffer buffer) {
    }

    /**
     * Sets syncEnabled unconditionally, then lowers minPosition only if position is below it and
     * copies the result into anchorPosition; min 500, anchor 800 and position 300 give both 300,
     * while position 600 changes nothing.
     */
    public static void updateMinPosition(boolean minPositionFlag, long position) {
        synchronized (lock) {
            syncEnabled = minPositionFlag;
            if (minPosition > position) {
                minPosition = position;
                anchorPosition = minPosition;
            }
        }
    }

    public static void updateBothPositions(boolean syncFlag, long position) {
        synchronized (lock) {
            syncEnabled = syncFlag;
            // Both positions must exceed position before either changes; with min 500, anchor 200
            // and position 300 nothing moves.
            if (minPosition > position && anchorPosition > position) {
                minPosition = position;
                anchorPosition = position;
            }
        }
    }

    public static void updateStreamPosition(boolean anchorPositionFlag, long position) {
        synchronized (lock) {
            syncEnabled = anchorPositionFlag;
            // Tests anchorPosition only, yet overwrites both; with anchor 800, min 200 and
            // position 300, both become 300.
            if (anchorPosition > position) {
                minPosition = position;
                anchorPosition = minPosition;
            }
        }
    }

    // Remembers each (object hash, id) pair only once.
    public static synchronized void logOnce(Object object, int hash, String string) {
        if (loggedHashes == null) {
            loggedHashes = new ArrayList<>();
        }
        int hashCode = object.hashCode();
        for (Pair<Integer, Integer> pair : loggedHashes) {
            // The boxed pair fields are unboxed for comparison with the ints, so equal values
            // match; the scan is linear in the pairs seen, and the string argument takes no part.
            if (pair != null && pair.first == hashCode && pair.second == hash) {
                return;
            }
        }
        loggedHashes.add(Pair.create(hashCode, hash));
    }

    // Moves the sample's timestamps onto the running position of its stream.
    public static void adjustSample(MediaSample mediaSample, boolean reverse) {
        if (syncEnabled) {
            synchronized (lock) {
                // The value added to the running position after stamping is getDuration, and
                // endOffset keeps the presentation-minus-decode gap intact: with minPosition 1000,
                // duration 40 and a gap of 80, the sample gets decode 1000 and presentation 1080,
                // and minPosition becomes 1040 for the next sample.
                long startPosition = mediaSample.getDuration();
                long endOffset = mediaSample.getPresentationTime() - mediaSample.getDecodeTime();
                if (reverse) {
                    mediaSample.setDecodeTime(anchorPosition);
                    mediaSample.setPresentationTime(anchorPosition + endOffset);
                    anchorPosition += startPosition;
                } else {
                    mediaSample.setDecodeTime(minPosition);
                    mediaSample.setPresentationTime(minPosition + endOffset);
                    minPosition += startPosition;
                }
            }
        }
    }

    private static void logMemoryInfo(Context context) {
        // Combines system-wide figures from ActivityManager with this process's heap figures from
        // Runtime into one message; nothing is formatted if the service lookup returns null.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Runtime runtime = Runtime.getRuntime();
        if (am != null && runtime != null) {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            String message = MessageFormat.format("DVavail: {0} DVlow: {1} DVtotal: {2} DVthresh: {3} Memory class: {4} VMmax: {5} VMfree: {6} VMtotal: {7}",
                    mi.availMem,
                    mi.lowMemory,
                    mi.totalMem,
                    mi.threshold,
                    am.getMemoryClass(),
                    runtime.maxMemory(),
                    runtime.freeMemory(),
                    runtime.totalMemory());
        }

    }

    public static void setDebugFlag(boolean flag) {
    }

    public static void logSize(int size) {
    }

    public static void logTime(long time) {
    }

    public static void logRate(double rate) {
    }

    /**
     * Counts one stall, then may zero both counters if the one-second window has passed.
     */
    public static void recordAudioStall() {
        if (trackingEnabled) {
            audioStallCount++;
            checkStall();
        }
    }

    public static void recordVideoStall() {
        if (trackingEnabled) {
            videoStallCount++;
            checkStall();
        }
    }

    /**
     * Zeroes both stall counts together and starts a new window at the current time.
     */
    public static void resetCounters() {
        audioStallCount = 0;
        videoStallCount = 0;
        lastResetTimeUs = (double) TimeUtils.nowMicros();
    }

    private static void checkStall() {
        // Resets only when more than 1,000,000 microseconds have passed since the last reset;
        // counts within one window keep accumulating.
        if ((double) TimeUtils.nowMicros() - lastResetTimeUs > ONE_SECOND_MICROS) {
            resetCounters();
        }
    }

    public static boolean isDataReady() {
        return dataReady;
    }

    public static boolean isTracingActive() {
        return false;
    }

    public static boolean isVideoReady() {
        return videoReady;
    }

    public static boolean isTextReady() {
        return textReady;
    }

    public static boolean isAudioReady() {
        return audioReady;
    }

    public static void resetTimeSums() {
        forwardTimeSum = 0.0;
        forwardSizeSum = 0.0;
        reverseTimeSum = 0.0;
        reverseSizeSum = 0.0;
    }

    private static String getDataDir() {
        // Path on external storage ending in a slash, so file names can be appended directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hespdatadir/";
    }

    public static String toHexString(ByteBuffer buffer) {
        String builder = "";
        if (buffer == null) {
            return "";
        } else {
            // Reads the whole backing array from index 0, ignoring position, limit and
            // arrayOffset; array() throws for buffers without an accessible array, such as direct
            // or read-only ones.
            byte[] array = buffer.array();
            byte[] temp = array;
            for (byte current : temp) {
                // Each byte becomes two uppercase hex digits and a space, so bytes 0x0A and 0xFF
                // give "0A FF ".
                builder = StringBuilderFactory.newBuilder(builder).append(String.format("%02X ", current)).toString();
            }

            return builder;
        }
    }

    public static String byteToBits(byte value) {
        String bits = "";
        // Masks from 128 down to 1 emit bits most significant first: 5 gives 00000101, and -1
        // gives 11111111 because the sign-extended int keeps its low eight bits set.
        bits = StringBuilderFactory.newBuilder(bits).append((value & 128) == 0 ? "0" : "1").toString();
        bits = StringBuilderFactory.newBuilder(bits).append((value & 64) == 0 ? "0" : "1").toString();
        bits = StringBuilderFactory.newBuilder(bits).append((value & 32) == 0 ? "0" : "1").toString();
        bits = StringBuilderFactory.newBuilder(bits).append((value & 16) == 0 ? "0" : "1").toString();
        bits = StringBuilderFactory.newBuilder(bits).append((value & 8) == 0 ? "0" : "1").toString();
        bits = StringBuilderFactory.newBuilder(bits).append((value & 4) == 0 ? "0" : "1").toString();
        bits = StringBuilderFactory.newBuilder(bits).append((value & 2) == 0 ? "0" : "1").toString();
        bits = StringBuilderFactory.newBuilder(bits).append((value & 1) == 0 ? "0" : "1").toString();
        return bits;
    }

    public static String toBitString(ByteBuffer buffer) {
        String text = "";
        if (buffer == null) {
            return "";
        } else {
            byte[] array = buffer.array();
            byte[] bytes = array;
            int count = array.length;

            for (int index = 0; index < count; ++index) {
                byte current = bytes[index];
                // Each byte becomes eight bit characters plus a space, so the output is nine
                // characters per array byte.
                text = StringBuilderFactory.newBuilder(text).append(byteToBits(current)).append(" ").toString();
            }

            return text;
        }
    }

    public static String toBitString(ByteBuffer buffer, int length) {
        String text = "";
        if (buffer == null) {
            return "";
        } else {
            // Length is clamped to the backing array; a zero or negative length gives an empty
            // string.
            if (length > buffer.array().length) {
                length = buffer.array().length;
            }

            for (int index = 0; index < length; ++index) {
                byte current = buffer.array()[index];
                text = StringBuilderFactory.newBuilder(text).append(byteToBits(current)).append(" ").toString();
            }

            return text;
        }
    }

    public static String describeBuffer(ByteBuffer buffer, int length) {
        if (buffer == null) {
            return "";
        } else {
            // The header reports the backing array size, offset and remaining bytes; the hex dump
            // that follows still starts at array index 0.
            String text = "buf: " + buffer + " size: " + buffer.array().length + " Off: " + buffer.arrayOffset() + " Rem: " + buffer.remaining() + " Buf: ";
            if (length > buffer.array().length) {
                length = buffer.array().length;
            }

            for (int index = 0; index < length; ++index) {
                byte current = buffer.array()[index];
                text = StringBuilderFactory.newBuilder(text).append(String.format("%02X ", current)).toString();
            }

            return text;
        }
    }

    public static void initialize(Context context) {
    }

    private static long toLong(double value) {
        return (long) value;
    }

    public static void logNamedValue(String tag, int value) {
    }

    public static void logValue(String tag, int value) {
    }

    public static void logEvent(String tag, StreamEvent buffer) {
    }

    public static void logBuffer(String label, StreamBuffer buffer) {
    }

    public static void logTimestamps(long first, long second) {
    }

    public static void logBufferData(boolean flag, String label, ByteBuffer buffer) {
    }

    public static void logBufferPair(String label, StreamBuffer first, StreamBuffer second) {
    }

    public static void logTimeRanges(boolean first, boolean second, TimeRanges ranges) {
    }

    public static void logSample(String label, MediaSample sample) {
        // Calls describe on the sample, then hex-formats the csd-0 and csd-1 codec-specific
        // buffers of its format and up to 60 bytes of its data.
        sample.describe();
        toHexString(sample.getFormat().getByteBuffer("csd-0"));
        toHexString(sample.getFormat().getByteBuffer("csd-1"));
        describeBuffer(sample.getData(), 60);
    }

    public static double setPlaybackRate(double rate) {
        // A locked rate returns the current one, so callers see the rate in force: locked at 1.0,
        // a request for 2.0 returns 1.0.
        if (rateLocked) {
            return playbackRate;
        } else {
            playbackRate = rate;
            return rate;
        }
    }

    public static void logTrack(String label, MediaTrack track) {
        if (track == null) {
            return;
        }
        track.getBufferedRanges();
    }

    public static void logTracks(ArrayList<MediaTrack> tracks) {
        if (tracks == null) {
            return;
        }
        for (MediaTrack track : tracks) {
            // A track reporting both audio and video passes through logTrack twice; a null list
            // returns early, but a null element would throw.
            if (track.isAudio()) {
                logTrack("Audio ranges", track);
            }
            if (track.isVideo()) {
                logTrack("Video ranges", track);
            }
        }
    }

    public static void logFrameDuration(long frameDurationUs) {
        // The zero check prevents division by zero; integer division truncates, so 40000
        // microseconds gives 25 and 33333 gives 30.
        if (timingEnabled && frameDurationUs != 0L) {
            long framesPerSecond = 1000000L / frameDurationUs;
        }
    }

    private static void startMemoryMonitor(final Context context) {
        // The loop has no exit condition; an exception from sleep is swallowed and the next
        // snapshot follows at once.
        final Runnable runnable = () -> {
            while (true) {
                logMemorySnapshot(context);
                try {
                    Thread.sleep(MEMORY_LOG_INTERVAL_MS);
                    continue;
                } catch (Exception ignored) {
                }
            }
        };

        memoryMonitorThread = new Thread(runnable, "HESP_Test#showMemory");
        memoryMonitorThread.start();
    }

    static void logMemorySnapshot(Context context) {
        logMemoryInfo(context);
    }

    private static void dumpBuffers(String buffer, StreamBuffer first, StreamBuffer second) {

    }

    public static void logAudioLatency(AudioBuffer audioBuffer, long timeUs) {
        if (audioBuffer != null) {
            long headPosition = audioBuffer.getPlaybackHeadPosition();
            long framesIn = audioBuffer.getAudioFramesIn();
            audioBuffer.getPlaybackHeadPosition();
            long pendingFrames;
            // Frames written but not yet played, for example 4410 when framesIn is 48510 and the
            // head is at 44100.
            pendingFrames = framesIn - headPosition;

            long latencyUs;
            // Converts pending frames to microseconds, multiplying first to keep precision: 4410
            // frames at 44100 Hz gives 100000.
            latencyUs = (pendingFrames * 1000000L / audioBuffer.getSampleRate());
        }
    }

    public static void logFlag(boolean flag) {
    }

    public static void clearState() {

    }

    public static void stopBufferDump() {
        // A running thread is only interrupted; it clears the buffers and its own reference when
        // its loop ends, so they are cleared here only when no thread exists.
        if (bufferDumpThread != null) {
            bufferDumpThread.interrupt();
        } else {
            primaryBuffer = null;
            secondaryBuffer = null;
        }

    }

    public static boolean isProfiling() {
        return false;
    }
}
