/*
 * Hosts a WebView whose settings come from the arguments written by create: cache mode, toolbar
 * visibility, title and start URL. Link handling, progress and URL rewriting go to the activity
 * when it implements WebViewContract, and title updates go to it when it is a w30.z; otherwise
 * those hooks are skipped. The page state is saved and restored with the fragment, so recreation
 * does not reload the URL.
 */
package com.dravono.apps.core.ui.web.web

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.valsafen.android.internal.i50.z

/**
 * Shows a web page. The hosting activity gets the page's progress and links through
 * [WebViewContract], and shows its title through [com.valsafen.android.internal.w30.z].
 */
class WebViewFragment : Fragment() {

    companion object {
        private const val TITLE_KEY = "title"
        private const val URL_KEY = "url"
        private const val LOCALIZED_KEY = "localized"
        private const val DISPLAY_TOOLBAR_KEY = "display_toolbar"
        private const val WEB_VIEW_CONTEXT_KEY = "webviewcontext"
        private const val CACHE_MODE_KEY = "KEY_WEB_VIEW_CACHE_MODE"

        /**
         * Only localized has no default. A null URL leaves nothing to load, and a null title lets
         * the page's own title show.
         */
        fun create(
            title: String? = null,
            url: String? = null,
            localized: Boolean,
            displayToolbar: Boolean = true,
            webViewContext: WebViewContext? = null,
            webViewCacheMode: z? = null,
        ): WebViewFragment = WebViewFragment().apply {
            arguments = bundleOf(
                TITLE_KEY to title,
                URL_KEY to url,
                LOCALIZED_KEY to localized,
                DISPLAY_TOOLBAR_KEY to displayToolbar,
                WEB_VIEW_CONTEXT_KEY to webViewContext,
                CACHE_MODE_KEY to webViewCacheMode,
            )
        }
    }

    private var webView: WebView? = null

    /**
     * Read on each use, so these follow the current activity and are null when it lacks the
     * interface.
     */
    private val contract: WebViewContract? get() = activity as? WebViewContract

    private val host: com.valsafen.android.internal.w30.z? get() = activity as? com.valsafen.android.internal.w30.z

    /** The event or community the page belongs to. */
    @Suppress("DEPRECATION")
    val webViewContext: WebViewContext?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(WEB_VIEW_CONTEXT_KEY, WebViewContext::class.java)
        } else {
            requireArguments().getParcelable(WEB_VIEW_CONTEXT_KEY)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).also { webView = it }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val title = arguments.getString(TITLE_KEY)
        val webView = view as WebView
        viewLifecycleOwner.lifecycle.addObserver(WebViewResumePauseLifecycleObserver(webView))
        webView.settings.javaScriptEnabled = true
        // No value selects LOAD_DEFAULT; the two other values map to no-cache and cache-first
        // loading.
        webView.settings.cacheMode = when (arguments.getSerializable(CACHE_MODE_KEY) as? z) {
            z.WITH_NETWORK_ONLY -> WebSettings.LOAD_NO_CACHE
            z.WITH_CACHE_OR_NETWORK -> WebSettings.LOAD_CACHE_ELSE_NETWORK
            null -> WebSettings.LOAD_DEFAULT
        }
        webView.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load the link itself, which is also what happens
            // when the activity is not a WebViewContract.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                contract?.shouldOverrideUrl(request.url.toString()) ?: false
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                contract?.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView, pageTitle: String?) {
                // A title given by the caller wins over the page's own.
                if (title == null && pageTitle != null) host?.updateTitle(pageTitle)
            }
        }
        // The toolbar shows unless the arguments turn it off.
        host?.toolbar?.isVisible = arguments.getBoolean(DISPLAY_TOOLBAR_KEY, true)
        // After recreation, the saved history and page are restored instead of loading the URL
        // again.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        } else {
            // The activity may rewrite the URL; with no contract, or a null result from
            // rewriteUrl, the URL loads unchanged.
            arguments.getString(URL_KEY)?.let { url -> webView.loadUrl(contract?.rewriteUrl(url) ?: url) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set once the activity has applied its own title, which would otherwise replace it.
        requireArguments().getString(TITLE_KEY)?.let { host?.updateTitle(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves into the fragment's own state, which onViewCreated passes back to restoreState.
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the fragment holds no destroyed WebView; canGoBack then returns
        // false and goBack does nothing.
        webView = null
    }

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }
}
