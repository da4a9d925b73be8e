package com.valsafen.android.internal.positioning2;

/** Time source of the SDK: server time in milliseconds (ServerClock). */
public interface a0 {
    long a();
}
