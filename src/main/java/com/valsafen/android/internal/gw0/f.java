package com.valsafen.android.internal.gw0;

/** One BLE advert heard: the beacon's key, when (server time, ms) and how loud (RSSI, dBm). */
public final class f {
    private final String key;
    private final long timestamp;
    private final int rssi;

    public f(String key, long timestamp, int rssi) {
        this.key = key;
        this.timestamp = timestamp;
        this.rssi = rssi;
    }

    public long b() {
        return timestamp;
    }

    public String c() {
        return key;
    }

    public int e() {
        return rssi;
    }

    @Override
    public String toString() {
        return key + a.m("") + timestamp + a.m("") + rssi;
    }
}
