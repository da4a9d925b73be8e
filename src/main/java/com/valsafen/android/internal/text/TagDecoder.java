package com.valsafen.android.internal.text;

/**
 * Decoder of the SDK's hidden strings. Their encoded input is blank in this source tree, so
 * nothing is decoded: it returns what it is given as it stands.
 */
public final class TagDecoder {

    private TagDecoder() {}

    public static String decode(String encoded) {
        return encoded;
    }
}
