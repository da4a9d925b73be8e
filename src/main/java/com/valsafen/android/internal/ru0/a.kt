package com.valsafen.android.internal.ru0

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** kotlinx's immutable-list helpers under their short names. */
object a {
    fun <T> j0(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()
}
