/*
 * Click callback that reports the inverse of the checked state captured when it was built.
 */
package com.valsafen.android.internal.userterm

class ToggleTermCheck(private val onItemCheck: (Boolean) -> Unit, private val isTermChecked: Boolean) : () -> Unit {

    override fun invoke() = toggle()

    fun toggle() = onItemCheck(!isTermChecked)
}
