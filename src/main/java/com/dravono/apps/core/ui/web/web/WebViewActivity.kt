/*
 * Concrete web-view screen whose URL is read from the intent under URL_KEY. Callers build that
 * intent with newIntent, which packs the URL, title, toolbar flag, cache mode and WebViewContext
 * under the keys that BaseWebViewActivity reads back. The view model is a DefaultViewModel with no
 * state rendering, and Hilt supplies the generated superclass.
 */
package com.dravono.apps.core.ui.web.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.i50.z
import com.valsafen.android.internal.yz.f
import dagger.hilt.android.AndroidEntryPoint

/**
 * Activity for webview.
 */
@AndroidEntryPoint(BaseWebViewActivity::class)
public class WebViewActivity : Hilt_WebViewActivity<DefaultState, DefaultViewModel>() {

    override fun getUrl(): String = intent.f(URL_KEY)

    override fun createViewModel(): DefaultViewModel {
        // A provider scoped to this activity returns the same instance across configuration
        // changes.
        return ViewModelProvider(this)[DefaultViewModel::class.java]
    }

    override fun renderState(state: DefaultState) {
        // no-op
    }

    public companion object IntentFactory {
        public const val URL_KEY = "url"

        /**
         * By default the toolbar is shown and no cache mode or context is passed.
         */
        public fun newIntent(
            context: Context,
            url: String,
            title: String?,
            displayToolbar: Boolean =true,
            webViewLoadingCacheMode: z? = null,
            webViewContext: WebViewContext? = null,
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtras(
                    buildExtras(
                        url = url,
                        title = title,
                        displayToolbar = displayToolbar,
                        webViewLoadingCacheMode = webViewLoadingCacheMode,
                        webViewContext = webViewContext,
                    )
                )
            }
        }

        private fun buildExtras(
            url: String,
            title: String?,
            displayToolbar: Boolean,
            webViewLoadingCacheMode: z? = null,
            webViewContext: WebViewContext? = null,
        ): Bundle = createArgs(title, displayToolbar).apply {
            putString(URL_KEY, url)
            putParcelable(WEB_VIEW_CONTEXT_KEY, webViewContext)
            putSerializable(CACHE_MODE_KEY, webViewLoadingCacheMode)
        }
    }
}
