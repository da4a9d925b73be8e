package com.valsafen.android.internal.gw0;

/**
 * A motion measurement: how much the device moved over the motion window (standard deviation
 * of the acceleration, m/s²; null while the window fills) and when (server time, ms).
 */
public final class m {
    private final Double motion;
    private final long timestamp;

    public m(Double motion, long timestamp) {
        this.motion = motion;
        this.timestamp = timestamp;
    }

    public Double b() {
        return motion;
    }

    public long c() {
        return timestamp;
    }

    @Override
    public String toString() {
        return timestamp + a.m("") + motion;
    }
}
