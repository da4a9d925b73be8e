/*
 * Pairs an option's id, used to track selection, with its display label.
 */
package com.valsafen.android.internal.form

data class ChoiceOption(
    val id: String,
    val label: String,
)
