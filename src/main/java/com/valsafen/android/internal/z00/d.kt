package com.valsafen.android.internal.z00

import com.valsafen.android.internal.exhibitor.p

/**
 * An exhibitor the user belongs to (g): whether the user may qualify leads for it (f) and its forms (h).
 */
class d<T>(private val exhibitor: p.b, private val canQualify: Boolean, private val forms: List<T>) {
    fun f(): Boolean = canQualify
    fun g(): p.b = exhibitor
    fun h(): List<T> = forms
}
