package com.valsafen.android.internal.math;

/** Keeps numbers inside a range. */
public final class ClampUtils {
    private ClampUtils() {
    }

    /** The value, or the nearer bound when it lies outside [min, max]. */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
