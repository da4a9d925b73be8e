/*
 * Exposes playback metrics by delegating every call to the MetricsBridge held for the object's
 * lifetime. Frame counts, the bandwidth estimate and bytes loaded are read from the bridge on each
 * call, so each read reflects the bridge at that moment. Buffered segment counts are instead
 * copied into a new BufferedSegmentsImpl, which then no longer changes.
 */
package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.BufferedSegments;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.core.player.metrics.BufferedSegmentsBridge;
import com.valsafen.android.core.player.metrics.MetricsBridge;
import androidx.annotation.NonNull;

public class MetricsImpl implements Metrics {
    @NonNull
    private final MetricsBridge metricsBridge;

    /**
     * The bridge is not checked for null here, so a null bridge fails only at the first getter
     * call.
     */
    public MetricsImpl(@NonNull MetricsBridge metricsBridge) {
        this.metricsBridge = metricsBridge;
    }

    @NonNull
    @Override
    public BufferedSegments getBufferedSegments() {
        // A fresh snapshot is built on each call, so a caller tracking buffer levels over time
        // must call again rather than keep the returned object.
        BufferedSegmentsBridge bufferedSegments = this.metricsBridge.getBufferedSegments();
        return new BufferedSegmentsImpl(bufferedSegments.getAmountOfBufferedAudioSegments(), bufferedSegments.getAmountOfBufferedVideoSegments());
    }

    @Override
    public long getCorruptedVideoFrames() {
        return this.metricsBridge.getCorruptedVideoFrames();
    }

    @Override
    public double getCurrentBandwidthEstimate() {
        return this.metricsBridge.getCurrentBandwidthEstimate();
    }

    @Override
    public long getDroppedVideoFrames() {
        return this.metricsBridge.getDroppedVideoFrames();
    }

    @Override
    public long getTotalBytesLoaded() {
        return this.metricsBridge.getTotalBytesLoaded();
    }

    @Override
    public long getTotalVideoFrames() {
        return this.metricsBridge.getTotalVideoFrames();
    }
}
