package com.quadarix.mapbox.internal

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Run [transform] on each element of this [List] concurrently inside a [coroutineScope] and
 * return the non-null results in the order of the elements.
 */
internal suspend inline fun <T, R : Any> List<T>.mapParallelNotNull(
    crossinline transform: suspend (T) -> R?,
): List<R> = coroutineScope {
    // Every async starts before the first await, so transforms run concurrently. Awaiting in list
    // order keeps the output order. Any failure cancels the rest and is rethrown.
    map { item -> async { transform(item) } }
        .mapNotNull { it.await() }
}
