package com.valsafen.android.internal.z00

import com.valsafen.android.internal.exhibitor.p

/** An exhibitor the user belongs to (g) with its qualification forms (h). */
class d<T>(private val exhibitor: p.b, private val forms: List<T>) {
    fun g(): p.b = exhibitor
    fun h(): List<T> = forms
}
