/*
 * Holds a function that does nothing and returns Unit, for use wherever a no-op call is needed.
 */
package com.valsafen.android.internal.util2

object Utils {
    fun noOp() = Unit
}
