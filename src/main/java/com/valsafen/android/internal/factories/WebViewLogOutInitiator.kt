/*
 * Loads a URL in a short-lived WebView to trigger a log out, then tears the view down. The public
 * suspend call bounds the whole load by a five-second timeout and switches to the main dispatcher,
 * where the WebView is created and driven. The private call turns the WebView's page-finished
 * callback into a suspending wait. Both page completion and cancellation pause and destroy the
 * view, and a shared flag makes sure this happens only once.
 */
package com.valsafen.android.internal.factories

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valsafen.android.internal.di.MainDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

/**
 * This class is responsible for initiating a log out via throwaway/ephemeral [WebView]
 */
class WebViewLogOutInitiator @Inject constructor(
    private val context: Context,
    @MainDispatcher
    val mainDispatcher: CoroutineDispatcher,
) {

    suspend fun createWebViewAndLoadOnMainThreadWithTimeout(
        url: String,
    ) {
        // If the page has not finished within five seconds, withTimeout cancels the inner block
        // and throws TimeoutCancellationException to the caller. That cancellation runs the
        // handler that destroys the WebView.
        withTimeout(timeoutSeconds.seconds) {
            withContext(mainDispatcher) {
                loadUrlSuspending(url)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private suspend fun loadUrlSuspending(
        url: String,
    ) {
        // Suspends until onPageFinished resumes the continuation, which is the only normal way
        // out.
        suspendCancellableCoroutine { continuation ->
            var webViewDestroyed = false

            val webView = WebView(context).apply {
                // Enable JavaScript.
                this.settings.javaScriptEnabled = true
                // Disable file access.
                this.settings.allowFileAccess = false
                // Disable cache.
                this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }

            continuation.invokeOnCancellation {
                if (!webViewDestroyed) {
                    webView.onPause()
                    webView.destroy()
                    webViewDestroyed = true
                }
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The flag keeps this callback and the cancellation handler from both
                    // destroying the same view.
                    if (!webViewDestroyed) {
                        webView.onPause()
                        webView.destroy()
                        webViewDestroyed = true
                    }
                    continuation.resume(Unit)
                }
            }
            webView.loadUrl(url)
        }
    }

    companion object {
        /**
         * Upper bound in seconds for the entire load, turned into a Duration for withTimeout.
         */
        private const val timeoutSeconds: Long = 5
    }
}
