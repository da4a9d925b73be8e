package com.valsafen.android.internal.yz

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/** Subscribes on the caller's thread; errors are logged. */
object x {
    fun <T : Any> a(source: Observable<T>, onNext: (T) -> Unit): Disposable =
        source.subscribe(onNext) { error -> Timber.e(error) }
}
