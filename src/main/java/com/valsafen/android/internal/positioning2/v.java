package com.valsafen.android.internal.positioning2;

/**
 * Decoder of the SDK's hidden strings. Their encoded input is blank in this source tree, so
 * nothing is decoded: it returns what it is given as it stands.
 */
public final class v {

    private v() {}

    public static String n(String encoded) {
        return encoded;
    }
}
