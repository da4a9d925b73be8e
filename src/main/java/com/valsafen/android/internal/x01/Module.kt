package com.valsafen.android.internal.x01

/** The name the survey SDK's Koin code uses for a Koin module. */
typealias c = org.koin.core.module.Module
