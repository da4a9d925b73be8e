package com.valsafen.android.internal.fw0;

import java.util.Arrays;

/** A subscription to the event queue: a name, the event types it wants and its listener. */
public final class c {
    private final String name;
    private final d[] types;
    private final a listener;

    public c(String name, d[] types, a listener) {
        this.name = name;
        this.types = types;
        this.listener = listener;
    }

    /** Hands the event to the listener if the subscription wants its type. */
    public void deliver(d type) {
        if (Arrays.asList(types).contains(type)) {
            listener.a(type);
        }
    }
}
