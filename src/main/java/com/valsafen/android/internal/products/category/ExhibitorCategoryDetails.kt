package com.valsafen.android.internal.products.category

/** A product in an exhibitor's category. */
data class ExhibitorCategoryDetails(val id: String, val name: String, val imageUrl: String?)

/** A product in an exhibitor's category, shown at one event. */
data class ExhibitorCategoryWithEventDetails(val id: String, val name: String, val imageUrl: String?, val eventId: String)
