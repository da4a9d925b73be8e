package com.valsafen.android.internal.fw0;

/**
 * Decoder of the SDK's hidden strings. Their encoded input is blank in this source tree, so
 * nothing is decoded: it returns what it is given as it stands.
 */
public final class b {

    private b() {}

    public static String d(String encoded) {
        return encoded;
    }
}
