package com.valsafen.android.internal.ev0

/** kotlinx-coroutines' Flow under its minified name. */
typealias i<T> = kotlinx.coroutines.flow.Flow<T>
