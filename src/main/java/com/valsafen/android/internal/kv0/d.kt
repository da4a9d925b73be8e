package com.valsafen.android.internal.kv0

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

/** Waits for the single's value without blocking: kotlinx-coroutines-rx3's await under the name the scan uses. */
suspend fun <T : Any> Single<T>.d(): T = await()
