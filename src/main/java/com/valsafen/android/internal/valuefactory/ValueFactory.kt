/*
 * Top-level ValueBag factories, exposed to Java as static ValueFactory methods.
 */
@file:JvmName("ValueFactory")

package com.valsafen.android.internal.valuefactory

fun createEmpty(): ValueBag {
    return ValueBag()
}

fun createFrom(vararg parameters: Any?): ValueBag {
    return ValueBag(parameters.toList())
}
