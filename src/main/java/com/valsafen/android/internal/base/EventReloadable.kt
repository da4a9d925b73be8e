package com.valsafen.android.internal.base

/** A screen model that can load its event again. */
interface EventReloadable {
    fun reloadEvent()

    fun isFeatureEnabled(): Boolean
}
