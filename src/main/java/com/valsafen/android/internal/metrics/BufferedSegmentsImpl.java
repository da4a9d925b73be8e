/*
 * Holds a fixed snapshot of two counts, buffered audio segments and buffered video segments. Both
 * are set once in the constructor and only read back afterwards.
 */
package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.BufferedSegments;

/**
 * Default implementation of {@link BufferedSegments}.
 */
public class BufferedSegmentsImpl implements BufferedSegments {
    private final long amountOfBufferedAudioSegments;
    private final long amountOfBufferedVideoSegments;

    /**
     * Values are stored as given; negative counts are not rejected.
     */
    public BufferedSegmentsImpl(long amountOfBufferedAudioSegments, long amountOfBufferedVideoSegments) {
        this.amountOfBufferedAudioSegments = amountOfBufferedAudioSegments;
        this.amountOfBufferedVideoSegments = amountOfBufferedVideoSegments;
    }

    @Override
    public long getAmountOfBufferedAudioSegments() {
        return amountOfBufferedAudioSegments;
    }

    @Override
    public long getAmountOfBufferedVideoSegments() {
        return amountOfBufferedVideoSegments;
    }

    @Override
    public String toString() {
        // For counts 3 and 2 this yields BufferedSegments{amountOfBufferedAudioSegments=3,
        // amountOfBufferedVideoSegments=2}.
        return "BufferedSegments{" +
                "amountOfBufferedAudioSegments=" + amountOfBufferedAudioSegments +
                ", amountOfBufferedVideoSegments=" + amountOfBufferedVideoSegments +
                '}';
    }
}
