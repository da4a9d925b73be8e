package com.valsafen.android.internal.debugtext

/**
 * Something that can be rendered as a debug string.
 */
public abstract class DebugStringBuilder {
    /**
     * Builds the debug string, prefixing lines with [linePrefix].
     */
    public abstract fun toDebugString(linePrefix: String = "  "): String
}
