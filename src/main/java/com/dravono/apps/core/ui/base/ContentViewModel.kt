package com.dravono.apps.core.ui.base

import com.valsafen.android.internal.base.BaseDependencies

/** The base of view models that show content (channels, sessions) rather than an event screen. */
abstract class ContentViewModel<T : Any>(
    baseDependencies: BaseDependencies
) : BaseViewModel<T>(baseDependencies)
