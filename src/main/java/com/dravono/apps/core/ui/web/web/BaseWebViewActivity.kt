/*
 * Hosts a web-view fragment inside an activity with its own toolbar and progress bar. The fragment
 * is built from intent extras plus the URL that the subclass supplies through getUrl. On first
 * creation, onCreate builds the fragment and commits it into the container. After recreation,
 * onCreate instead reuses the fragment that the fragment manager restored, so webViewFragment is
 * set once onCreate returns. The callbacks that arrive from the page report progress and set
 * titles, and close, done, back and dismiss all finish the activity.
 */
package com.dravono.apps.core.ui.web.web

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.MvvmActivity
import com.dravono.apps.core.ui.databinding.ActivityWebViewBinding
import com.valsafen.android.internal.base.DefaultState
import com.valsafen.android.internal.r50.b
import com.valsafen.android.internal.v20.f
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.w30.z

/**
 * Base @see MvvmActivity containing the webview.
 *
 * @param [S] view state.
 * @param [VM] ViewModel.
 */
abstract class BaseWebViewActivity<S : DefaultState, VM : BaseViewModel<S>> : MvvmActivity<S, VM>(),
    WebViewContract,
    z {

    /**
     * Keys shared with WebViewActivity's buildExtras. createArgs writes only the title and the
     * toolbar flag, and callers add the URL, context and cache-mode entries to the same Bundle.
     */
    companion object ExtrasBuilder {

        const val TITLE_KEY = "title"
        const val DISPLAY_TOOLBAR_KEY = "display_toolbar"
        const val WEB_VIEW_CONTEXT_KEY = "webviewcontext"
        const val CACHE_MODE_KEY = "KEY_WEB_VIEW_CACHE_MODE"

        /**
         * For example, createArgs(null, false) gives a Bundle with a null title and
         * display_toolbar set to false.
         */
        fun createArgs(title: String?, displayToolbar: Boolean) = Bundle().apply {
            putString(TITLE_KEY, title)
            putBoolean(DISPLAY_TOOLBAR_KEY, displayToolbar)
        }
    }

    private val binding by ActivityViewBindingDelegate(this, ActivityWebViewBinding::inflate)

    private var webViewFragment: WebViewFragment? = null

    override val toolbar: Toolbar get() = binding.toolbarView

    /**
     * With no extras at all, the fragment gets only localized = false. When extras exist, a
     * missing toolbar flag defaults to true, and a missing context or cache mode comes back as
     * null. API 33 and later use the typed getters, and older releases use the deprecated untyped
     * ones, hence the suppression.
     */
    @Suppress("DEPRECATION")
    private fun buildFragment(): WebViewFragment =
        intent.extras?.let { extras ->
            WebViewFragment.create(
                title = extras.getString(TITLE_KEY),
                url = getUrl(),
                localized = false,
                displayToolbar = extras.getBoolean(DISPLAY_TOOLBAR_KEY, true),
                webViewContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(WEB_VIEW_CONTEXT_KEY, WebViewContext::class.java)
                } else {
                    extras.getParcelable<WebViewContext>(WEB_VIEW_CONTEXT_KEY)
                },
                webViewCacheMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable(CACHE_MODE_KEY, com.valsafen.android.internal.i50.z::class.java)
                } else {
                    // The safe cast yields null instead of throwing when the stored value has
                    // another type.
                    extras.getSerializable(CACHE_MODE_KEY) as? com.valsafen.android.internal.i50.z
                },
            )
        } ?: WebViewFragment.create(
            localized = false,
        )

    /**
     * Read only when the intent carries extras.
     */
    abstract fun getUrl(): String

    override fun onProgressChanged(progress: Int) {
        // For example, progress 40 shows the bar filled to 40, while 100 or more hides it.
        binding.progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
        binding.progressBar.progress = progress
    }

    override fun applyColoring(coloring: AppColoring) {
        // The tint is set after super so that it is not overwritten by the shared coloring.
        super.applyColoring(coloring)

        binding.progressBar.progressTintList = ColorStateList.valueOf(coloring.primaryColor())
    }

    override fun onClose() {
        finish()
    }

    override fun onDone() {
        finish()
    }

    override fun onSessionRevoked(isSessionRevoked: Boolean) {
        // no-op
    }

    /**
     * requireNotNull throws if back arrives before onCreate has assigned the fragment. Back first
     * walks the page history and leaves the activity only when there is none.
     */
    override fun onBackPressed() {
        with(requireNotNull(webViewFragment)) {
            if (canGoBack()) {
                goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * replace swaps out whatever sits in the container. commit only schedules the transaction, so
     * the returned fragment is not yet attached.
     */
    private fun attachFragment(): WebViewFragment =
        buildFragment()
            .also { fragment ->
                supportFragmentManager.beginTransaction()
                    .apply { replace(f.j.i3, fragment) }
                    .commit()
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the TopAppBar.
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null state means a fresh start. On recreation the restored fragment is looked up
        // rather than adding a second one, and the cast throws if the container holds something
        // else.
        webViewFragment = if (savedInstanceState == null) {
            attachFragment()
        } else {
            supportFragmentManager.findFragmentById(f.j.i3) as WebViewFragment
        }
    }

    override fun onBack() {
        finish()
    }

    override fun onDismiss() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow enabled in onCreate closes the screen directly instead of navigating
            // up.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setSubtitle(subTitle: CharSequence) {
        toolbar.b(subTitle, subtitleColor)
    }

    override fun updateTitle(title: String) {
        toolbar.title = title
    }
}
