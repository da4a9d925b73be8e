package com.valsafen.android.internal.gw0;

/**
 * Decoder of the SDK's hidden strings. Their encoded input is blank in this source tree, so
 * nothing is decoded: it returns what it is given as it stands.
 */
public final class a {

    private a() {}

    public static String m(String encoded) {
        return encoded;
    }
}
