package com.valsafen.android.internal.positioning

class ExpoFpMapEventsListener(
    private val onMapLoadedSuccessfully: () -> Unit,
    private val onMapLoadingError: (errorCode: Int, errorMessage: String?) -> Unit,
    private val onDetailsShow: ((details: com.valsafen.android.internal.dj.d?) -> Unit)? = null,
    private val onExhibitorCustomButtonClick: ((buttonUrl: String?) -> Unit)? = null
) : com.valsafen.android.internal.aj.c {
    override fun f() {
        onMapLoadedSuccessfully.invoke()
    }

    override fun g(
        errorCode: Int,
        description: String?
    ) {
        onMapLoadingError.invoke(errorCode, description)
    }

    /**
     * Message, route, bookmark and booth callbacks are ignored.
     */
    override fun a(message: String?) {}
    override fun b(route: com.valsafen.android.internal.dj.j?) {}

    override fun c(bookmark: com.valsafen.android.internal.dj.a?) {}

    /**
     * The optional callbacks default to null, so these events are dropped unless a handler is
     * supplied.
     */
    override fun e(details: com.valsafen.android.internal.dj.d?) {
        onDetailsShow?.invoke(details)
    }

    /**
     * Only buttonUrl is passed on. externalId and buttonNumber are discarded.
     */
    override fun d(externalId: String?, buttonNumber: Int, buttonUrl: String?) {
        onExhibitorCustomButtonClick?.invoke(buttonUrl)
    }

    override fun h(fpBoothBase: com.valsafen.android.internal.dj.g?) {}
}
