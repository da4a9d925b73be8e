package com.valsafen.android.internal.category

/** A category as tag lists show it: its name and its colour spec (#RRGGBB), if it has one. */
data class CategoryItem(
    val name: String,
    val color: String?,
)
