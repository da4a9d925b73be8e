/*
 * Maps the core API's product fragment to the category detail models, copying the id, name and
 * image URL.
 */
package com.valsafen.android.internal.product

import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.valsafen.android.internal.products.category.ExhibitorCategoryDetails
import com.valsafen.android.internal.products.category.ExhibitorCategoryWithEventDetails
import javax.inject.Inject

class ProductBaseDataConverter @Inject constructor() {
    fun toProduct(productBasicInfoFragment: ProductBasicInfoWithEvent) = with(productBasicInfoFragment) {
        ExhibitorCategoryDetails(id, name, imageUrl)
    }

    /**
     * The event id comes from the caller, not from the fragment.
     */
    fun toProductWithEvent(productBasicInfoFragment: ProductBasicInfoWithEvent, eventId: String) = with(productBasicInfoFragment) {
        ExhibitorCategoryWithEventDetails(id, name, imageUrl, eventId)
    }
}
