package com.valsafen.android.internal.viewmodel

/** BaseViewModel's dependencies under the name this package's callers use. */
typealias BaseDependencies = com.valsafen.android.internal.base.BaseDependencies
