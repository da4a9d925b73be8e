package com.valsafen.android.internal.links

import android.net.Uri
import com.valsafen.android.internal.apollo.mapping.CoreApolloModule
import com.valsafen.android.internal.injection.BuildConfig
import javax.inject.Inject

/**
 * The sign-in service's login page, on the host of the core API (its address setting, see
 * CoreApolloModule.coreApiUrl). The page sends the browser back to [CALLBACK_URL] with the refresh token.
 */
class LoginLinkGenerator @Inject constructor() {
    fun loginLink(): String = Uri.parse(CoreApolloModule.coreApiUrl()).buildUpon()
        .path("/login")
        .clearQuery()
        .appendQueryParameter(REDIRECT_URI, CALLBACK_URL)
        .build()
        .toString()

    companion object {
        const val REDIRECT_URI = "redirect_uri"
        const val REFRESH_TOKEN = "refresh_token"

        /** The app's callback address: the login web view catches it and never loads it. */
        const val CALLBACK_URL = "https://${BuildConfig.WEB_HOST}/login/callback"
    }
}
