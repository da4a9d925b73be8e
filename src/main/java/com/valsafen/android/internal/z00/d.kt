package com.valsafen.android.internal.z00

/** An exhibitor the user belongs to: whether the user may qualify leads for it (f) and its forms (h). */
class d<T>(private val canQualify: Boolean, private val forms: List<T>) {
    fun f(): Boolean = canQualify
    fun h(): List<T> = forms
}
