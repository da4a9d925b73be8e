package com.valsafen.android.internal.util;

/** A component that a client config adds to the positioning SDK, keyed by its name. */
public interface Component {
    String getName();
}
