package com.valsafen.android.internal.fw0;

/** Events of the SDK core's event queue. */
public enum d {
    POLL, ACCELEROMETER, ROTATION_VECTOR;

    public static d[] all() {
        return values();
    }
}
