package com.dravono.apps.core.ui.base

/** The base of view models that show content (channels, sessions) rather than an event screen. */
abstract class ContentViewModel<T : Any>(
    baseDependencies: com.valsafen.android.internal.w30.e
) : BaseViewModel<T>(baseDependencies)
