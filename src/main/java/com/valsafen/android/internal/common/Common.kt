package com.valsafen.android.internal.common

import android.net.Uri
import timber.log.Timber

object ErrorLogger {
    fun logError(message: String) = Timber.e(message)
}

/** A link as the backend gives it; one without a scheme is taken as https. */
fun parseUrl(url: String): Uri = Uri.parse(if (url.contains("://")) url else "https://$url")
