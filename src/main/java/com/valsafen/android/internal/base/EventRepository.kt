package com.valsafen.android.internal.base

/** BaseViewModel's dependencies under the name this package's callers use. */
typealias EventRepository = com.valsafen.android.internal.base.BaseDependencies
