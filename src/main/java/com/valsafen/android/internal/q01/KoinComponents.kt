package com.valsafen.android.internal.q01

/** The names the survey SDK's Koin code uses for Koin's component interfaces. */
typealias a = org.koin.core.component.KoinComponent
typealias c = org.koin.core.component.KoinScopeComponent
