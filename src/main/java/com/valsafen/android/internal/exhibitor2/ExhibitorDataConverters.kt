/*
 * Turns the generated exhibitor query fragments into the app's exhibitor models: contact details,
 * the booth with the event title, and product categories. Category conversion hands every product
 * to ProductBaseDataConverter, and uses the event-bound conversion with the event id when the
 * category comes from an event fragment.
 */
package com.valsafen.android.internal.exhibitor2

import com.dravono.apps.android.coreapi.ExhibitorQuery
import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.fragment.ExhibitorWithEvent
import com.valsafen.android.internal.exhibitor.ExhibitorEventInfo
import com.valsafen.android.internal.exhibitor.ExhibitorSubsidiaryInfo
import com.valsafen.android.internal.product.ProductBaseDataConverter
import com.valsafen.android.internal.products.ExhibitorCategory
import javax.inject.Inject

class ExhibitorSubsidiaryDataConverter @Inject constructor() {
    fun toSubsidiaryData(data: ExhibitorData) = ExhibitorSubsidiaryInfo(data.websiteUrl, data.email, data.phone)
}

class ExhibitorEventDataConverter @Inject constructor(private val basicExhibitorConverter: BasicExhibitorConverter) {
    /**
     * The booth and its bookmark come from the basic exhibitor fragment at eventId; the title
     * stays null when no event fragment was fetched.
     */
    fun toExhibitorEventData(exhibitorWithEvent: ExhibitorWithEvent, eventId: String, eventFragment: ExhibitorQuery.Event?) =
        ExhibitorEventInfo(basicExhibitorConverter.toBookmarkedBooth(exhibitorWithEvent.basicExhibitorWithEvent, eventId), eventFragment?.title)
}

class ExhibitorProductCategoriesConverter @Inject constructor(private val productBaseDataConverter: ProductBaseDataConverter) {
    fun toCommunityCategory(category: ExhibitorData.Category) =
        ExhibitorCategory(category.id, category.name, category.products.map { productBaseDataConverter.toProduct(it.productBasicInfoWithEvent) })

    /**
     * Inside with, id, name and products are the category's own fields.
     */
    fun toEventCategory(productCategoryExhibitor: ExhibitorWithEvent.Category, eventId: String) = with(productCategoryExhibitor) {
        ExhibitorCategory(id, name, products.map { productBaseDataConverter.toProductWithEvent(it.productBasicInfoWithEvent, eventId) })
    }
}
