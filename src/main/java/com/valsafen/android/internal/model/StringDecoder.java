package com.valsafen.android.internal.model;

/**
 * Decoder of the SDK's hidden strings, and the type of the readings that ApiClient.sendReadings
 * uploads. The encoded input is blank in this source tree, so nothing is decoded: decode returns
 * what it is given as it stands.
 */
public final class StringDecoder {

    private StringDecoder() {}

    public static String decode(String encoded) {
        return encoded;
    }
}
