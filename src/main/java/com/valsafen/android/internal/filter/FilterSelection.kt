package com.valsafen.android.internal.filter

/** The values chosen in one filter of a list. */
data class FilterSelection(val filterId: String, val selectedIds: List<String>)
