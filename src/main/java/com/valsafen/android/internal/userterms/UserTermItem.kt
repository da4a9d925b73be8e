package com.valsafen.android.internal.userterms

/** A term of the user-terms dialog; isChecked is true when the user already accepted it. */
data class UserTermItem(
    val id: String,
    val description: String,
    val isRequired: Boolean,
    val isChecked: Boolean,
)
