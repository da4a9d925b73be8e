/*
 * Checks how ExhibitorAdvertisementConverter turns an ExhibitorAdvertisementFragment into at most
 * one advertisement. The fragment may carry a product variant, a redirect variant, both or
 * neither. The test also checks that the event id passed in beside the fragment ends up on the
 * converted product.
 */
package com.valsafen.android.internal.exhibitor2

import com.dravono.apps.android.coreapi.fragment.ExhibitorAdvertisementFragment
import com.dravono.apps.android.coreapi.fragment.ExhibitorAdvertisementWithProductFragment
import com.dravono.apps.android.coreapi.fragment.ExhibitorAdvertisementWithRedirectUrlFragment
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfoWithEvent
import com.valsafen.android.internal.product.ProductBaseDataConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExhibitorAdvertisementConverterTest {
    /**
     * The converter gets a real ProductBaseDataConverter, so the product id and event id checked
     * below also pass through that conversion.
     */
    private val converter = ExhibitorAdvertisementConverter(ProductBaseDataConverter())
    private val withProduct = ExhibitorAdvertisementWithProductFragment(
        "ad-1", null, ExhibitorAdvertisementWithProductFragment.Product("Core_Product", ProductBasicInfoWithEvent("p-1", "Drill", null)),
    )
    private val withRedirect = ExhibitorAdvertisementWithRedirectUrlFragment("ad-2", null, "https://example.org")

    @Test
    fun theProductAdvertWinsAndNeitherGivesNone() {
        // Both variants are filled, yet the result is expected to be the product advert, so the
        // product variant wins over the redirect one.
        val both = converter.toAdvertisement(ExhibitorAdvertisementFragment("Core_ProductAdvertisement", withProduct, withRedirect), "e-1")
        assertEquals("p-1", (both as ExhibitorAdvertisementWithProduct).product.id)
        assertEquals("e-1", both.product.eventId)
        // With both variants null and an unrelated typename, the converter returns null rather
        // than an empty advert.
        assertNull(converter.toAdvertisement(ExhibitorAdvertisementFragment("Core_Other", null, null), "e-1"))
    }
}
