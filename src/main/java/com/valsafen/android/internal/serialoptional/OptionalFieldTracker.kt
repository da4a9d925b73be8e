package com.valsafen.android.internal.serialoptional

import com.valsafen.android.internal.vv0.f
import com.valsafen.android.internal.xv0.f0

/**
 * Keeps an [f0] for the elements of a descriptor and remembers the outcome of the
 * most recent [readIfAbsent] callback in [present].
 */
class OptionalFieldTracker(descriptor: f) {
    /**
     * Declared before present, so if f0 runs the callback while it is built, present's initializer
     * then sets present back to false.
     */
    private val bits = f0(descriptor, ::readIfAbsent)

    /**
     * Result of the most recent [readIfAbsent] call.
     */
    var present: Boolean = false
        private set

    /**
     * Callback handed to [f0]: true when the element at [index] is not optional and its
     * element descriptor reports `b()`. The result is also stored in [present].
     */
    private fun readIfAbsent(descriptor: f, index: Int): Boolean {
        // An optional element never counts, whatever its own descriptor's b() returns.
        present = !descriptor.i(index) && descriptor.d(index).b()
        return present
    }

    /** Marks the element at [index] in [bits]. */
    fun markRead(index: Int) {
        bits.a(index)
    }

    fun getBitCount(): Int = bits.d()
}
