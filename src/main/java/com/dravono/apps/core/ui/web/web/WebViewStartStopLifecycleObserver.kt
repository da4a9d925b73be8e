package com.dravono.apps.core.ui.web.web

import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that resumes/pauses the [WebView] instance when the lifecycle owner starts/stops.
 *
 * @param webView instance in which resume/pause will be triggered.
 */
class WebViewStartStopLifecycleObserver(
    private val webView: WebView,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // The WebView keeps running while visible but not resumed, and pauses only once the owner
        // stops.
        webView.onResume()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        webView.onPause()
    }
}
