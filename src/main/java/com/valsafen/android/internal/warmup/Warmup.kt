/*
 * Exposes warmUp as a static method for Java callers, but its body is empty, so calling it does
 * nothing.
 */
package com.valsafen.android.internal.warmup

object Warmup {

    @JvmStatic
    fun warmUp() {
    }
}
