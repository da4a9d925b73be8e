package com.valsafen.android.internal.lo0

// Minified names of RxJava's functional interfaces, as the mappers import them.
typealias o<T, R> = io.reactivex.rxjava3.functions.Function<T, R>
typealias r<T> = io.reactivex.rxjava3.functions.Predicate<T>
