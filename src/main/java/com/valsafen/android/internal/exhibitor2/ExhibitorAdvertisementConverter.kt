/*
 * Turns an exhibitor advertisement fragment into one of two ad models, depending on which nested
 * fragment the API filled in. Product ads are converted through ProductBaseDataConverter for the
 * given event.
 */
package com.valsafen.android.internal.exhibitor2

import com.dravono.apps.android.coreapi.fragment.ExhibitorAdvertisementFragment
import com.valsafen.android.internal.product.ProductBaseDataConverter
import javax.inject.Inject

class ExhibitorAdvertisementConverter
    @Inject constructor(
        private val productBaseDataConverter: ProductBaseDataConverter,
    ) {
        fun toAdvertisement(
            fragment: ExhibitorAdvertisementFragment,
            eventId: String,
        ): ExhibitorAdvertisement? {
            val withProduct = fragment.exhibitorAdvertisementWithProductFragment
            val withRedirect = fragment.exhibitorAdvertisementWithRedirectUrlFragment
            // The product variant is checked first. If both nested fragments are present, the
            // product ad is returned and the redirect URL is ignored.
            return if (withProduct != null) {
                ExhibitorAdvertisementWithProduct(
                    id = withProduct.id,
                    imageUrl = withProduct.imageUrl,
                    product =
                        productBaseDataConverter.toProductWithEvent(
                            productBasicInfoFragment = withProduct.product.productBasicInfoWithEvent,
                            eventId = eventId,
                        ),
                )
            } else if (withRedirect != null) {
                ExhibitorAdvertisementWithRedirectUrl(
                    id = withRedirect.id,
                    imageUrl = withRedirect.imageUrl,
                    redirectUrl = withRedirect.redirectUrl,
                )
            } else {
                // When neither variant is present the result is null, so callers must handle a
                // missing advertisement.
                null
            }
        }
    }
