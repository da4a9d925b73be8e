package com.valsafen.android.internal.qualification

/** A scanned connection's qualifier forms at an event, under the names the scan reads them by. */
typealias QualifierResult<T> = com.valsafen.android.internal.z00.c<T>
typealias QualifierForm = com.valsafen.android.internal.z00.q
