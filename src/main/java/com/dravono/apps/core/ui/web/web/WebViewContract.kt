package com.dravono.apps.core.ui.web.web

interface WebViewContract {

    fun onProgressChanged(progress: Int)

    fun onClose()

    fun onDone()

    fun onBack()

    fun onDismiss()

    /**
     * By default no URL is intercepted.
     */
    fun shouldOverrideUrl(url: String): Boolean = false

    /**
     * Given a url, return the url to use.
     *
     * This allows the implementation to rewrite the url.
     */
    fun rewriteUrl(url: String): String = url
}
