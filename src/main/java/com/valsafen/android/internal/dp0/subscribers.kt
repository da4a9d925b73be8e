package com.valsafen.android.internal.dp0

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/** RxKotlin's subscribeBy under the minified names the view models import. */
fun <T : Any> Observable<T>.q(onError: (Throwable) -> Unit, onComplete: () -> Unit, onNext: (T) -> Unit): Disposable =
    subscribeBy(onError, onComplete, onNext)

fun Completable.n(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable = subscribeBy(onError, onComplete)
