package com.valsafen.android.internal.dp0

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/** RxKotlin's subscribeBy for Single and Observable under the minified name the view models import. */
fun <T : Any> Single<T>.v(onError: (Throwable) -> Unit = {}, onSuccess: (T) -> Unit = {}): Disposable = subscribeBy(onError, onSuccess)

fun <T : Any> Observable<T>.v(onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}, onNext: (T) -> Unit = {}): Disposable =
    subscribeBy(onError, onComplete, onNext)

/** The same for Flowable. */
fun <T : Any> Flowable<T>.t(onError: (Throwable) -> Unit = {}, onComplete: () -> Unit = {}, onNext: (T) -> Unit = {}): Disposable =
    subscribeBy(onError, onComplete, onNext)
