package com.valsafen.android.internal.w30

/** BaseViewModel's dependencies under the name this package's callers use. */
typealias e = com.valsafen.android.internal.base.BaseDependencies
