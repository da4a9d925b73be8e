package com.valsafen.android.internal.exhibitor2

import com.valsafen.android.internal.products.category.ExhibitorCategoryWithEventDetails

/** An exhibitor's advert: it opens one of its products, or a page. */
sealed interface ExhibitorAdvertisement {
    val id: String
    val imageUrl: String?
}

data class ExhibitorAdvertisementWithProduct(
    override val id: String,
    override val imageUrl: String?,
    val product: ExhibitorCategoryWithEventDetails,
) : ExhibitorAdvertisement

data class ExhibitorAdvertisementWithRedirectUrl(
    override val id: String,
    override val imageUrl: String?,
    val redirectUrl: String,
) : ExhibitorAdvertisement
