package com.valsafen.android.internal.deeplink

import com.valsafen.android.internal.login.AppConfig2
import java.net.URI
import javax.inject.Inject

/** Tells the app's own links (its host and its share host) from other scanned content. */
class LinkValidator @Inject constructor() {

    private val hosts = setOf(AppConfig2.APP_HOST, URI(AppConfig2.SHARE_URL).host)

    fun isUniversalLink(content: String): Boolean {
        val uri = runCatching { URI(content) }.getOrNull() ?: return false
        return uri.scheme.equals("https", ignoreCase = true) && uri.host in hosts
    }
}
