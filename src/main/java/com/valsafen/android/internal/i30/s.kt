package com.valsafen.android.internal.i30

/** The list a product was opened from. */
enum class s {
    MY_PRODUCTS,
}
