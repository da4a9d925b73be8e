package com.valsafen.android.internal.ho0

// Minified names of RxJava's stream types, as the bookmark use case imports them.
typealias i0<T> = io.reactivex.rxjava3.core.Observable<T>
typealias r0<T> = io.reactivex.rxjava3.core.Single<T>
