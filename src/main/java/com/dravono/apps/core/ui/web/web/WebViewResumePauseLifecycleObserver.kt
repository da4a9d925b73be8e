package com.dravono.apps.core.ui.web.web

import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that resumes/pauses the [WebView] instance when the lifecycle owner resumes/pauses.
 *
 * @param webView instance in which resume/pause will be triggered.
 */
class WebViewResumePauseLifecycleObserver(
    private val webView: WebView,
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Pauses whenever the owner leaves the resumed state, even while still partly visible.
        webView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        webView.onResume()
    }
}
