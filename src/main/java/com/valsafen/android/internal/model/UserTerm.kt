package com.valsafen.android.internal.model

/** One term of use as a row shows it; required terms must be checked before continuing. */
data class UserTerm(
    val id: String,
    val description: String,
    val required: Boolean,
)
