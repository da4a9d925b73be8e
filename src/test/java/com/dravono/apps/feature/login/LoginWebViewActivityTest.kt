/*
 * Drives the home screen's sign-in entry points end to end. A test taps a Log in or Sign in
 * control and takes the intent HomeActivity started. It hands that intent to logIn, which launches
 * the login screen on it, posts an email to the page that screen loaded, feeds the server's
 * redirect to the web view client as a main-frame navigation, and returns whatever the finishing
 * login screen started next. The backend rule wraps the compose rule, so the local server and the
 * stored event choice are in place before HomeActivity starts. The tests then check which tab the
 * home screen returns to and that the signed-in name appears.
 */
package com.dravono.apps.feature.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.core.ui.web.web.WebViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class LoginWebViewActivityTest {
    /** The backend stand-in and a signed-out user who picked the event that prompts guests to sign in. */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule {
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences(SelectedEventStorage.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(SelectedEventStorage.EVENT_ID, "e-1").commit()
    }

    /**
     * Order 1 nests this rule inside the backend rule, so HomeActivity is launched only after the
     * backend rule's own setup has run.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /**
     * Polls the semantics tree for up to 5,000 ms until at least one node shows the text;
     * waitUntil throws on timeout, which fails the test.
     */
    private fun waitFor(text: String) = rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Changes to views must be made on the UI thread, hence runOnUiThread around setting the
     * selected tab.
     */
    private fun showTab(tabId: Int) = rule.runOnUiThread { rule.activity.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = tabId }

    /** The opened login page signs [email] in as its form would; returns the intent the login screen started after, if any. */
    private fun logIn(opened: Intent, email: String): Intent? = ActivityScenario.launch<LoginWebViewActivity>(opened).use { scenario ->
        var next: Intent? = null
        scenario.onActivity { login ->
            val webView = login.supportFragmentManager.fragments.first { it is WebViewFragment }.view as WebView
            val page = shadowOf(webView).lastLoadedUrl
            // Passing page as the message puts the loaded URL into the failure output when it does
            // not start with the server's login URL.
            assertTrue(page, page.startsWith(backend.server.loginUrl))
            // The page's form posts the email to the page; the service answers with its redirect.
            val post = (URL(page).openConnection() as HttpURLConnection).apply {
                // Redirects are not followed, so the 302 and its Location header stay readable;
                // following them would fetch the target instead.
                instanceFollowRedirects = false
                doOutput = true
                // Setting doOutput makes HttpURLConnection send a POST; the email is URL-encoded
                // so characters such as @ or + arrive intact.
                outputStream.use { it.write("email=${Uri.encode(email)}".toByteArray()) }
            }
            // Reading responseCode completes the request.
            assertEquals(302, post.responseCode)
            // No real navigation happens in a unit test, so a hand-built request stands for the
            // WebView reporting the redirect as a main-frame navigation.
            val redirect = object : WebResourceRequest {
                override fun getUrl(): Uri = Uri.parse(post.getHeaderField("Location"))
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            // True means the client took over the URL instead of letting the WebView load it.
            assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, redirect))
            assertTrue(login.isFinishing)
            // Null when the login screen only finished without starting another activity.
            next = shadowOf(login).nextStartedActivity
        }
        next
    }

    @Test
    fun logInOnMeLeadsThroughTheLoginPageToTheSignedInMeTab() {
        showTab(R.id.home_tab_me)
        // The Log in button may start off screen and the scrollable list may not exist yet, so
        // each poll retries the scroll until it succeeds or 5 s pass.
        rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("Log in")) }.isSuccess }
        rule.onNodeWithText("Log in").performClick()
        rule.waitForIdle()
        // Reading nextStartedActivity consumes the intent; logIn then launches the login screen on
        // it.
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(LoginWebViewActivity::class.java.name, opened.component?.className)

        logIn(opened, "Alex.Morgan@northwind.example")
        waitFor("Alex Morgan")
    }

    @Test
    fun signInOnTheEventTabLeadsThroughTheLoginPageBackToTheEventSignedIn() {
        waitFor("Sign in")
        rule.onNodeWithText("Sign in").performClick()
        rule.waitForIdle()
        val opened = shadowOf(rule.activity).nextStartedActivity
        assertEquals(LoginWebViewActivity::class.java.name, opened.component?.className)

        // The navigator goes back to the event tab the guest asked from.
        val back = logIn(opened, "alex.morgan@northwind.example")!!
        assertEquals(HomeActivity::class.java.name, back.component?.className)
        // getIntExtra defaults to 0, so a missing tab extra fails the comparison instead of
        // throwing.
        assertEquals(R.id.home_tab_event, back.getIntExtra("tab", 0))
        // The signed-in name is checked on the Me tab, so the test switches there itself.
        showTab(R.id.home_tab_me)
        waitFor("Alex Morgan")
    }

    @Test
    fun aSignInLeftWithBackDoesNotSendTheMeTabsLaterLogInToTheEventTab() {
        waitFor("Sign in")
        rule.onNodeWithText("Sign in").performClick()
        rule.waitForIdle()
        // The login screen is left with back before any sign-in, so no pending return to the event
        // tab may remain for the later sign-in from the Me tab.
        ActivityScenario.launch<LoginWebViewActivity>(shadowOf(rule.activity).nextStartedActivity).use { scenario ->
            scenario.onActivity { it.onBackPressed() }
        }
        showTab(R.id.home_tab_me)
        rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("Log in")) }.isSuccess }
        rule.onNodeWithText("Log in").performClick()
        rule.waitForIdle()
        // Signed in from the Me tab, the login screen only finishes, back to the Me tab.
        assertNull(logIn(shadowOf(rule.activity).nextStartedActivity, "alex.morgan@northwind.example"))
    }
}
