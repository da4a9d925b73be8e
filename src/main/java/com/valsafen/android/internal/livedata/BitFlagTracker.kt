package com.valsafen.android.internal.livedata

import com.valsafen.android.internal.o.b1

@b1(b1.a.LIBRARY_GROUP_PREFIX)
internal open class BitFlagTracker {
    private val flags = HashMap<String, Int>()

    // true unless one of these type bits was already recorded for this name
    @b1(b1.a.LIBRARY_GROUP_PREFIX)
    open fun addFlag(name: String, type: Int): Boolean {
        val prev = flags[name] ?: 0
        // Bits accumulate per name; a type of 0 never matches, so it always returns true.
        val isFlagSet = (prev and type) != 0
        flags[name] = prev or type
        return !isFlagSet
    }
}
