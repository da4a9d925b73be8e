package com.valsafen.android.internal.links

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.web.web.WebViewContext
import javax.inject.Inject

/** How a link opens: in the system browser, or in the app's web view with [title] and [webViewContext]. */
data class ExternalLinkOptions(
    val title: String?,
    val openInBrowser: Boolean,
    val webViewContext: WebViewContext?,
)

/** Opens the links that screens show. */
class LinkHandler @Inject constructor() {
    fun openUrl(activity: Activity, url: String, options: ExternalLinkOptions) {
        val intent = if (options.openInBrowser) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            WebViewActivity.newIntent(activity, url, options.title, webViewContext = options.webViewContext)
        }
        activity.startActivity(intent)
    }
}
