package com.valsafen.android.internal.fw0;

/** Listener of the SDK core's event queue. */
public interface a {
    void a(d type);
}
