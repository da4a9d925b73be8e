package com.valsafen.android.internal.tracking

/** Turns errors into the messages the screens show. */
interface Tracker {
    fun getErrorMessage(throwable: Throwable): String

    /** The code of the first payload error the throwable carries (e.g. NOT_ALLOWED), or null. */
    fun getErrorCode(throwable: Throwable): String? =
        ((throwable as? com.valsafen.android.internal.graphql.ResponseException)?.data as? List<*>)
            ?.filterIsInstance<com.dravono.apps.android.coreapi.fragment.PayloadError>()?.firstOrNull()?.code
}
