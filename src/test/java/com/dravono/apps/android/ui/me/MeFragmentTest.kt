/*
 * Exercises HomeActivity's Me tab against the GraphQL backend rule with a signed-in user. It
 * covers links opened in the web view, a logout that is confirmed or cancelled, the rating prompt
 * and the app language. openMeTab, click and openedUrl share one flow: select the tab, wait for
 * the profile name, scroll the only scrollable list to a row, tap it and read the intent
 * Robolectric recorded. The language tests change the application locales and reset them in
 * finally, so later tests start with none set.
 */
package com.dravono.apps.android.ui.me

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.backend.signIn
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsafen.android.internal.base.StoredSessionManager
import com.valsafen.android.internal.injection.BuildConfig
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.valsafen.android.internal.settings2.SettingsActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class MeFragmentTest {
    /** The backend stand-in and a signed-in user, before the home starts. */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule(::signIn)

    /**
     * Order 1 starts the home only after the backend rule has a server and a stored token.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private fun openMeTab() {
        rule.runOnUiThread { rule.activity.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = R.id.home_tab_me }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Alex Morgan").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun click(row: String) {
        // Rows below the fold may not be composed yet, so the list is scrolled first; onNode needs
        // exactly one scrollable node.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(row))
        rule.onNodeWithText(row).performClick()
    }

    private fun openedUrl(row: String): String? {
        click(row)
        rule.waitForIdle()
        // The start is only recorded, and the URL is read from the WebViewActivity extra of that
        // intent.
        return shadowOf(rule.activity).nextStartedActivity.getStringExtra(WebViewActivity.URL_KEY)
    }

    @Test
    fun showsTheProfileAndOpensLinksFromTheConfigElseTheBundledString() {
        openMeTab()
        // The click repeats until the config's URL arrives, and each attempt records and pops a
        // new web view intent.
        rule.waitUntil(5_000) { openedUrl("Terms of use") == "https://dravono.example/terms" }
        // The config has no privacy policy URL: the bundled (hidden, blank) string stands in.
        assertEquals("", openedUrl("Privacy policy"))
    }

    @Test
    fun confirmedLogoutEndsTheSessionRemotelyThenLocally() {
        openMeTab()
        click("Log out")
        // The dialog's confirm button shows upper-case text.
        rule.onNodeWithText("LOG OUT").performClick()
        // Signed out, the list starts with the login button.
        rule.waitUntil(5_000) { runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText("Log in")) }.isSuccess }
        val session = rule.activity.getSharedPreferences(StoredSessionManager.PREFERENCES, Context.MODE_PRIVATE)
        // The refresh token is no longer stored, so the local session has ended.
        assertNull(session.getString(BuildConfig.REFRESH_TOKEN_KEY, null))
        // The backend ended the session too: it no longer answers for the user.
        val me = (java.net.URL(backend.server.url).openConnection() as java.net.HttpURLConnection).apply {
            doOutput = true
            outputStream.use { it.write("""{"query":"query Me { me { id } }"}""".toByteArray()) }
        }
        // The backend's answer to the me query reports that no one is signed in.
        assertEquals(true, me.inputStream.reader().readText().contains("Not signed in"))
    }

    @Test
    fun aCancelledLogoutAsksAgainNextTime() {
        openMeTab()
        click("Log out")
        rule.onNodeWithText("CANCEL").performClick()
        // Waits for the dialog to close, so the next click cannot land on the old one.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("CANCEL").fetchSemanticsNodes().isEmpty() }
        click("Log out")
        // A new dialog appears, so cancelling did not stop later prompts.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("CANCEL").fetchSemanticsNodes().isNotEmpty() }
        val session = rule.activity.getSharedPreferences(StoredSessionManager.PREFERENCES, Context.MODE_PRIVATE)
        // The token that signIn stored survives the cancel.
        assertEquals("token", session.getString(BuildConfig.REFRESH_TOKEN_KEY, null))
    }

    @Test
    fun playStoreInTheRatingPromptOpensTheAppsStorePage() {
        openMeTab()
        click("Rate the app")
        // Answering "Nice going!" brings up the Play Store option that is waited for next.
        rule.onNodeWithText("Nice going!").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Play Store").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Play Store").performClick()
        rule.waitForIdle()
        val opened = shadowOf(rule.activity).nextStartedActivity
        // The store link is built from the running package name.
        assertEquals("https://play.google.com/store/apps/details?id=${rule.activity.packageName}", opened?.dataString)
    }

    @Test
    fun aLanguageChosenInSettingsReachesTheProfile() {
        openMeTab()
        click("Settings")
        rule.waitForIdle()
        val home = shadowOf(rule.activity)
        // Settings is started for a result, so its intent comes from the for-result queue.
        val opened = home.nextStartedActivityForResult.intent
        // setup() takes SettingsActivity through create, start and resume with the recorded
        // intent.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup()
        try {
            rule.onNodeWithText("App language").performClick()
            (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 2, 2L)
            // Hands the settings result back to the home activity, as if settings had finished.
            home.receiveResult(opened, shadowOf(settings.get()).resultCode, shadowOf(settings.get()).resultIntent)
            // Deutsch: the app speaks it, and the profile is told.
            idleUntil { backend.server.stored("userUpdates").length() > 0 }
            // The first stored user update carries the language sent to the profile.
            assertEquals("de", backend.server.stored("userUpdates").getJSONObject(0).optString("language"))
            assertEquals("de", AppCompatDelegate.getApplicationLocales()[0]?.language)
        } finally {
            settings.destroy()
            // Clearing the locales keeps later tests from running in German.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    @Test
    fun offersTheProfileLanguageWhenItDiffersFromTheAppLanguage() {
        // English is set so that the app language differs from the profile's.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en"))
        try {
            openMeTab()
            // The prompt is a dialog that appears once the Me tab has loaded.
            rule.waitUntil(5_000) { ShadowAlertDialog.getLatestAlertDialog() != null }
            // The profile speaks French; the prompt names the app's current language.
            val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
            assertEquals(true, message.contains("English"))
        } finally {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }
}
