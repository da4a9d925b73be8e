package com.valsafen.android.internal.w30

/**
 * A view model that reloads its data when its event changes or the user signs in. The view models
 * name the reload b, refresh or loadData; each overrides one of them.
 */
interface x {
    fun b() = refresh()

    fun refresh() = loadData()

    fun loadData() {}
}
