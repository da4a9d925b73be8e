package com.valsafen.android.internal.flowutil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/** Emits [value] before the flow's own values. */
fun <T> Flow<T>.withInitialValue(value: T): Flow<T> = onStart { emit(value) }

/** When the flow fails: emits [value], then the error (for the caller to show). */
fun <T> Flow<T>.withFallbackValue(value: T): Flow<T> = catch { emit(value); throw it }
