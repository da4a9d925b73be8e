/*
 * Adapts floor-plan callbacks to lambdas given to the constructor. A successful configuration
 * calls onMapLoadedSuccessfully, and a configuration error passes its code and description to
 * onMapLoadingError. Details and exhibitor custom-button events go to the optional handlers only
 * when they are set. Message, direction, bookmark and booth callbacks are ignored.
 */
package com.valsafen.android.internal.positioning

import com.expofp.fplan.Bookmark
import com.expofp.fplan.Details
import com.expofp.fplan.FloorPlanBoothBase
import com.expofp.fplan.FplanEventsListener
import com.expofp.fplan.Route

class ExpoFpMapEventsListener(
    private val onMapLoadedSuccessfully: () -> Unit,
    private val onMapLoadingError: (errorCode: Int, errorMessage: String?) -> Unit,
    private val onDetailsShow: ((details: Details?) -> Unit)? = null,
    private val onExhibitorCustomButtonClick: ((buttonUrl: String?) -> Unit)? = null
) : FplanEventsListener {
    override fun onFpConfigured() {
        onMapLoadedSuccessfully.invoke()
    }

    override fun onFpConfigError(
        errorCode: Int,
        description: String?
    ) {
        onMapLoadingError.invoke(errorCode, description)
    }

    override fun onMessageReceived(message: String?) {}
    override fun onDirection(route: Route?) {}

    override fun onBookmarkClick(bookmark: Bookmark?) {}

    override fun onDetails(details: Details?) {
        onDetailsShow?.invoke(details)
    }

    /**
     * Only buttonUrl is forwarded; externalId and buttonNumber are dropped.
     */
    override fun onExhibitorCustomButtonClick(externalId: String?, buttonNumber: Int, buttonUrl: String?) {
        onExhibitorCustomButtonClick?.invoke(buttonUrl)
    }

    override fun onBoothClick(fpBoothBase: FloorPlanBoothBase?) {}
}
