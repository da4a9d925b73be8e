/*
 * Static helpers for playback timing: tolerance comparisons between timestamps, a microsecond
 * clock, overflow-free rescaling, a sleep that swallows interruption, and a buffer copy.
 */
package com.valsafen.android.internal.playback;

import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class TimeUtils {
    public static final float MICROS_PER_SECOND_FLOAT = 1.0F * 1000000;
    private static final BigInteger BIG_THOUSAND = BigInteger.valueOf(1000L);
    private static final BigInteger BIG_MILLION = BigInteger.valueOf(1000000L);

    public TimeUtils() {
    }

    public static void sleepMillis(int millis) {
        if (millis > 0) {
            try {
                Thread.sleep(millis);
            } catch (Exception ignored) {
            }

        }
    }

    public static boolean isWithinTolerance(long timestamp, long expected, long tolerance) {
        // Absolute difference within tolerance; 100 against 95 with tolerance 5 is true.
        return timestamp > expected ? timestamp - expected <= tolerance : expected - timestamp <= tolerance;
    }

    public static boolean isInWindow(long timestamp, long windowStart, long windowEnd, long margin) {
        // The window is widened by margin on both ends: start 100, end 200, margin 10 accepts 95
        // but rejects 211.
        if (timestamp >= windowStart || (windowStart - timestamp) <= margin) {
            return timestamp <= windowEnd || (timestamp - windowEnd) <= margin;
        }
        return false;
    }

    public static long scaleByMicros(long value, long microSeconds) {
        BigInteger bigInt = BigInteger.valueOf(value);
        // BigInteger keeps value times a million from overflowing; the quotient truncates, so 3
        // and 2000 give 1500, and a zero divisor throws ArithmeticException.
        return bigInt.multiply(BIG_MILLION).divide(BigInteger.valueOf(microSeconds)).longValue();
    }

    public static long nowMicros() {
        return System.nanoTime() / 1000L;
    }

    public static ByteBuffer copyBuffer(ByteBuffer buffer) {
        ByteBuffer copy = buffer.isDirect() ? ByteBuffer.allocateDirect(buffer.remaining()) :
                ByteBuffer.allocate(buffer.remaining());
        // Reading through a read-only view leaves the source position unchanged; the copy matches
        // directness and holds only the remaining bytes, and the rewind makes it readable from 0.
        ByteBuffer readOnly = buffer.asReadOnlyBuffer();
        copy.put(readOnly);
        ((Buffer) copy).rewind();
        return copy;
    }

    public static boolean isAtMostWithin(long value, long limit, long tolerance) {
        return value <= limit || value - limit <= tolerance;
    }

    public static boolean isAtLeastWithin(long value, long limit, long tolerance) {
        return value >= limit || limit - value <= tolerance;
    }
}
