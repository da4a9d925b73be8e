package com.valsafen.android.internal.kv0

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asObservable

/** kotlinx-coroutines-rx3's asObservable under its minified name. */
fun <T : Any> Flow<T>.h(): Observable<T> = asObservable()
