package com.valsafen.android.internal.factories

/** The offline-scan repository under the name the scan list uses. */
typealias r0 = UtilsRepository
