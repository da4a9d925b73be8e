package com.valsafen.android.internal.positioning2;

/** The location configuration that PreferenceStore keeps, in its stored text form. */
public final class w {
    private final String text;

    private w(String text) {
        this.text = text;
    }

    /** Reads a stored configuration; null when none is stored. */
    public static w d(String text) {
        return text == null ? null : new w(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
