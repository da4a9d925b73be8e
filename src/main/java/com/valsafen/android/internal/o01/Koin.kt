package com.valsafen.android.internal.o01

/** The names the survey SDK's Koin code uses for the Koin container and its application. */
typealias a = org.koin.core.Koin
typealias b = org.koin.core.KoinApplication
