/*
 * Callback interface that receives each new value, which may be null.
 */
package com.valsafen.android.internal.livedata

fun interface ChangeListener<T: Any?> {
    fun onChanged(value: T)
}
