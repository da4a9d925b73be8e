package com.valsafen.android.internal.lists

/** A titled section of a list on a profile. */
data class ListSection(val id: String, val title: String)
