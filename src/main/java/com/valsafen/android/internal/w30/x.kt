package com.valsafen.android.internal.w30

/** A view model that reloads its data when its event changes or the user signs in. */
interface x {
    fun b()
}
