package com.valsafen.android.internal.zonemodel;

/**
 * Decoder of the SDK's hidden strings. Their encoded input is blank in this source tree, so
 * nothing is decoded: it returns what it is given as it stands.
 */
public final class StringDecoder {

    private StringDecoder() {}

    public static String decode(String encoded) {
        return encoded;
    }
}
