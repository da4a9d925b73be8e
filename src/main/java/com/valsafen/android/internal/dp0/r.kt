package com.valsafen.android.internal.dp0

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/** RxKotlin's subscribers under the minified names the view models call. */
object r {
    fun n(completable: Completable, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        completable.subscribeBy(onError, onComplete)
}
