package com.valsafen.android.internal.c11

/** The name the survey SDK's Koin code uses for a Koin scope. */
typealias a = org.koin.core.scope.Scope
