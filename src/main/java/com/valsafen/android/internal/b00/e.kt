package com.valsafen.android.internal.b00

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Optional

object e {
    /** The value [source] gives, or empty when it gives none, as a single answer. */
    fun <T : Any> q(source: Maybe<T>): Single<Optional<T>> = source.map { Optional.of(it) }.defaultIfEmpty(Optional.empty())
}
