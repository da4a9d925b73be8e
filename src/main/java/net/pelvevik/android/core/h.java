package net.pelvevik.android.core;

/**
 * Decoder of the SDK's hidden strings. Their encoded input is blank in this source tree, so
 * nothing is decoded: it returns what it is given as it stands.
 */
public final class h {

    private h() {}

    public static String g(String encoded) {
        return encoded;
    }
}
