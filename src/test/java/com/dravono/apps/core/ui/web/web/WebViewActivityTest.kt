/*
 * Launches WebViewActivity from the intent that newIntent builds and reaches the WebViewFragment
 * in container R.id.i3, whose root view is the WebView. It checks that the url, title and
 * WebViewContext from the intent arrive, that the chrome client drives the progress bar, and how
 * back and up differ. ShadowWebView stands in for page loading and history, so each test sets
 * canGoBack itself before pressing.
 */
package com.dravono.apps.core.ui.web.web

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView

@RunWith(AndroidJUnit4::class)
class WebViewActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each launch gets its own copy of this
     * intent.
     */
    private val intent = WebViewActivity.newIntent(
        ApplicationProvider.getApplicationContext(),
        url = "https://events.example/agenda",
        title = "Agenda",
        webViewContext = WebViewContext.Event("event-1"),
    )

    @Test
    fun showsThePageWithItsTitleAndProgressAndBackWalksTheHistoryFirst() {
        ActivityScenario.launch<WebViewActivity>(intent).use { scenario ->
            ShadowLooper.idleMainLooper()
            scenario.onActivity { activity ->
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.i3) as WebViewFragment
                // The fragment's root view is the WebView itself, so the cast fails if the layout
                // wraps it.
                val webView = fragment.requireView() as WebView
                val shadow = shadowOf(webView) as ShadowWebView
                assertEquals("https://events.example/agenda", shadow.lastLoadedUrl)
                assertEquals("Agenda", activity.toolbar.title)
                assertEquals(WebViewContext.Event("event-1"), fragment.webViewContext)

                val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar)!!
                // The chrome client is called directly because the shadow loads no page; at 40 the
                // bar is visible and shows 40.
                webView.webChromeClient!!.onProgressChanged(webView, 40)
                assertEquals(View.VISIBLE, progressBar.visibility)
                assertEquals(40, progressBar.progress)
                // At 100 the bar is hidden with GONE.
                webView.webChromeClient!!.onProgressChanged(webView, 100)
                assertEquals(View.GONE, progressBar.visibility)

                // With history available, back must step the WebView back once and leave the
                // activity running.
                shadow.setCanGoBack(true)
                activity.onBackPressed()
                assertEquals(1, shadow.goBackInvocations)
                assertTrue(!activity.isFinishing)

                // Without history, the same back press finishes the activity.
                shadow.setCanGoBack(false)
                activity.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }

    @Test
    fun upFinishesAtOnce() {
        ActivityScenario.launch<WebViewActivity>(intent).use { scenario ->
            ShadowLooper.idleMainLooper()
            scenario.onActivity { activity ->
                val fragment = activity.supportFragmentManager.findFragmentById(R.id.i3) as WebViewFragment
                (shadowOf(fragment.requireView() as WebView) as ShadowWebView).setCanGoBack(true)
                // Simulates the toolbar's up item; even with history available it must finish at
                // once instead of going back.
                shadowOf(activity).clickMenuItem(android.R.id.home)
                assertTrue(activity.isFinishing)
            }
        }
    }
}
