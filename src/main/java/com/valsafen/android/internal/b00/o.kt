package com.valsafen.android.internal.b00

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/** Logs each error with [message] and subscribes again after [delayMillis]. */
fun <T : Any> Flowable<T>.o(delayMillis: Long, message: String): Flowable<T> =
    retryWhen { errors -> errors.flatMap { error -> Timber.e(error, message); Flowable.timer(delayMillis, TimeUnit.MILLISECONDS) } }

/** The value as a stream of one item, or an empty stream when there is none. */
fun <T : Any> T?.f(): Observable<T> = if (this == null) Observable.empty() else Observable.just(this)
