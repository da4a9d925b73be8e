package com.valsafen.android.internal.config

object PlayerConfig {
    const val VERSION = "1.0.0"

    /** Frames narrower than this are scaled up to it; 0 leaves them as they are. */
    @JvmField
    var minVideoWidth = 0
}
