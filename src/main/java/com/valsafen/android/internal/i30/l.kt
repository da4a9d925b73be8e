package com.valsafen.android.internal.i30

/** A row of a products list: one product. */
data class l(val product: b)
