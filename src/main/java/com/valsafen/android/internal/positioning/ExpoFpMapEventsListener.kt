package com.valsafen.android.internal.positioning

class ExpoFpMapEventsListener(
    private val onMapLoadedSuccessfully: () -> Unit,
    private val onMapLoadingError: (errorCode: Int, errorMessage: String?) -> Unit,
    private val onDetailsShow: ((details: com.valsafen.android.internal.dj.d?) -> Unit)? = null,
    private val onExhibitorCustomButtonClick: ((buttonUrl: String?) -> Unit)? = null
) : com.valsafen.android.internal.aj.c {
    override fun onFpConfigured() {
        onMapLoadedSuccessfully.invoke()
    }

    override fun onFpConfigError(
        errorCode: Int,
        description: String?
    ) {
        onMapLoadingError.invoke(errorCode, description)
    }

    /**
     * Message, route, bookmark and booth callbacks are ignored.
     */
    override fun onMessageReceived(message: String?) {}
    override fun onDirection(route: com.valsafen.android.internal.dj.j?) {}

    override fun onBookmarkClick(bookmark: com.valsafen.android.internal.dj.a?) {}

    /**
     * The optional callbacks default to null, so these events are dropped unless a handler is
     * supplied.
     */
    override fun onDetails(details: com.valsafen.android.internal.dj.d?) {
        onDetailsShow?.invoke(details)
    }

    /**
     * Only buttonUrl is passed on. externalId and buttonNumber are discarded.
     */
    override fun onExhibitorCustomButtonClick(externalId: String?, buttonNumber: Int, buttonUrl: String?) {
        onExhibitorCustomButtonClick?.invoke(buttonUrl)
    }

    override fun onBoothClick(fpBoothBase: com.valsafen.android.internal.dj.g?) {}
}
