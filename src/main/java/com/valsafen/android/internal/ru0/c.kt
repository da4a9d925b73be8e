package com.valsafen.android.internal.ru0

/** kotlinx's immutable list under its short name. */
typealias c<T> = kotlinx.collections.immutable.ImmutableList<T>
