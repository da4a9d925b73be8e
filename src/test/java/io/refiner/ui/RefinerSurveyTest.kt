/*
 * Runs the Refiner survey flow end to end under Robolectric. The SDK, started through startApp
 * against a RefinerBackendStub, launches RefinerSurveyActivity; the test builds that activity from
 * the started intent and then plays the page's side, either by posting bridge messages or by
 * calling the web view client directly. Checks cover backend calls, FormEvent order, form storage,
 * closing from the app, recreation, page scripts, link handling, coroutine cleanup and window
 * insets. The backend and each survey controller are kept in fields so that stop can shut them
 * down after each test.
 */
package io.refiner.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.DravonoApp
import com.valsafen.android.internal.date.DateProvider
import com.valsafen.android.internal.formstorage.FormStorage
import com.valsafen.android.internal.refiner.FormEvent
import com.valsafen.android.internal.refiner.RefinerEventsManager
import com.valsafen.android.internal.refiner.SpecificRefinerFormEventObserver
import io.refiner.R
import io.refiner.Refiner
import io.refiner.awaitUntil
import io.refiner.setting
import io.refiner.startApp
import io.refiner.startBackend
import io.refiner.stub.RefinerBackendStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.serialization.json.Json
import java.util.concurrent.CompletableFuture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RefinerSurveyTest {
    /**
     * Unconfined runs each collector in the thread that emits, so seen fills without a dispatcher
     * to pump; stop cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var app: DravonoApp
    /**
     * Assigned in start; stop reads it unconditionally, so each test must call start first.
     */
    private lateinit var backend: RefinerBackendStub
    /**
     * Holds each controller that awaitSurvey builds, so stop can destroy the ones a test left
     * alive.
     */
    private val surveys = mutableListOf<ActivityController<RefinerSurveyActivity>>()

    private fun start(vararg forms: RefinerBackendStub.Form) {
        app = startApp()
        // Named, so project keeps its default of the app's project id.
        backend = startBackend(app, forms = forms)
    }

    @After
    fun stop() {
        scope.cancel()
        backend.stop()
        // Surveys a test already destroyed are skipped, so no activity is destroyed twice.
        surveys.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /** Waits for the survey activity the SDK starts and runs it, as Android would. */
    private fun awaitSurvey(): ActivityController<RefinerSurveyActivity> {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is captured the moment
        // it appears. awaitUntil keeps idling the main looper while the SDK's network answer
        // arrives.
        awaitUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(RefinerSurveyActivity::class.java.name, intent!!.component!!.className)
        // setup() takes the activity through create, start, post-create, resume and visible.
        val survey = Robolectric.buildActivity(RefinerSurveyActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return survey.also { surveys += it }
    }

    /**
     * single() fails the test if the activity holds no fragment or more than one.
     */
    private val ActivityController<RefinerSurveyActivity>.fragment
        get() = get().supportFragmentManager.fragments.single() as RefinerSurveyFragment

    /**
     * What the survey page posts to the app through the "Android" bridge, on a thread of its own as Android calls it (on
     * the main thread, an answer that comes back at once would close the survey before the action's own next step).
     */
    private fun ActivityController<RefinerSurveyActivity>.pagePosts(message: String) {
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)
        // Robolectric keeps each added JavaScript interface by name, so the test can call it as
        // the page would.
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as RefinerSurveyJavaScriptInterface
        // get() blocks until postMessage returns on the pool thread, so its direct effects are
        // done before the test goes on.
        CompletableFuture.runAsync { bridge.postMessage(message) }.get()
    }

    /** The scripts the survey hands the page once it has loaded, in their order. */
    private fun ActivityController<RefinerSurveyActivity>.scriptsOnPageLoad(): List<String> {
        val loaded = mutableListOf<String>()
        // This WebView records each URL it is asked to load instead of loading it, so the scripts
        // come back as text.
        val page = object : WebView(get()) {
            override fun loadUrl(url: String) {
                loaded += url
            }
        }
        // Calls the real client's onPageFinished with the survey URL, as the web view would once
        // the page had loaded.
        shadowOf(fragment.requireView().findViewById<WebView>(R.id.web_view)).webViewClient
            .onPageFinished(page, setting(app, "io.refiner.SURVEY_URL"))
        return loaded
    }

    @Test
    fun aTrackedEventOpensTheSurveyAndThePageActionsReachTheBackendAndTheApp() {
        start(RefinerBackendStub.Form("f1", event = "booth-visited"))
        val events = RefinerEventsManager()
        val seen = mutableListOf<FormEvent>()
        // Collecting before trackEvent lets the list asserted below start at BeforeShow.
        events.observeEvents().onEach { seen += it }.launchIn(scope)
        SpecificRefinerFormEventObserver(events, FormStorage(app), DateProvider()).observeFormEventsAndSaveResults("f1", scope)

        Refiner.trackEvent("booth-visited")
        val survey = awaitSurvey()
        val webView = survey.fragment.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals(setting(app, "io.refiner.SURVEY_URL"), shadowOf(webView).lastLoadedUrl)

        // The wait requires exactly one shown mark for f1, so a duplicate report would hang until
        // the timeout.
        survey.pagePosts("""{"name":"addToQueue","queueThis":["triggerMarkFormAsShown","f1"]}""")
        awaitUntil { backend.shown[("" to "f1")] == 1 }
        // Submitting f1 both completes it on the backend and finishes the activity, waited for in
        // that order.
        survey.pagePosts("""{"name":"addToQueue","queueThis":["triggerSubmitForm","f1",{"q1":"great"},{"time":4}]}""")
        awaitUntil { ("" to "f1") in backend.completed }
        awaitUntil { survey.get().isFinishing }
        survey.pause().stop().destroy()

        assertEquals(listOf("BeforeShow", "Show", "Completed", "Close"), seen.map { it::class.simpleName })
        val storage = app.getSharedPreferences("form_storage", Context.MODE_PRIVATE)
        assertTrue(storage.getBoolean("completed", false))
        assertTrue(storage.getLong("last_shown_time", 0) > 0)
    }

    @Test
    fun showFormOpensTheSurveyAndCloseOrDismissFromTheAppClosesIt() {
        start(RefinerBackendStub.Form("f2"))
        backend.dismissed += "" to "f2"

        Refiner.showForm("f2", force = true)
        val first = awaitSurvey()
        Refiner.closeForm("f2")
        // Checked without waiting, so closeForm must finish the activity before it returns.
        assertTrue(first.get().isFinishing)
        first.pause().stop().destroy()

        Refiner.showForm("f2", force = true)
        val second = awaitSurvey()
        // Clearing here makes the wait below pass only on a dismissal sent by dismissForm.
        backend.dismissed.clear()
        Refiner.dismissForm("f2")
        assertTrue(second.get().isFinishing)
        // The activity finishes at once, but the dismissal reaches the backend asynchronously,
        // hence the wait.
        awaitUntil { ("" to "f2") in backend.dismissed }
    }

    @Test
    fun aRecreatedSurveyKeepsOneDialogAndClosesOnce() {
        start(RefinerBackendStub.Form("f5"))
        val events = RefinerEventsManager()
        val seen = mutableListOf<FormEvent>()
        events.observeEvents().onEach { seen += it }.launchIn(scope)

        Refiner.showForm("f5", force = true)
        val survey = awaitSurvey()
        // recreate destroys and rebuilds the activity, as on a configuration change. The restored
        // fragment must not be added a second time, and the old instance must send no Close.
        survey.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, survey.get().supportFragmentManager.fragments.size)
        assertEquals(0, seen.count { it is FormEvent.Close })

        Refiner.closeForm("f5")
        assertTrue(survey.get().isFinishing)
        survey.pause().stop().destroy()
        // Exactly one Close, though the activity went through two instances.
        assertEquals(1, seen.count { it is FormEvent.Close })
    }

    @Test
    fun addToResponseDataReachesThePage() {
        start(RefinerBackendStub.Form("f3", screen = "people"))
        // Data added before the survey opens is expected in the first script handed to the page.
        Refiner.addToResponse(hashMapOf("booth" to "B12"))

        Refiner.trackScreen("people")
        val survey = awaitSurvey()
        val loaded = survey.scriptsOnPageLoad()

        // The message argument shows the whole script when the check fails.
        assertTrue(loaded[0], loaded[0].contains("""addToResponseData: {"booth":"B12"}"""))
        assertTrue(loaded[0], loaded[0].contains(""""uuid":"f3""""))

        survey.pagePosts("""{"name":"addToQueue","queueThis":["triggerDismissForm","f3"]}""")
        awaitUntil { ("" to "f3") in backend.dismissed && survey.get().isFinishing }
    }

    @Test
    fun partialSubmitAndRedirectSendsTheAnswersAndOpensTheLink() {
        start(RefinerBackendStub.Form("f4", event = "session-rated"))
        Refiner.trackEvent("session-rated")
        val survey = awaitSurvey()

        survey.pagePosts(
            """{"name":"addToQueue","queueThis":["triggerPartialSubmitFormAndRedirect","f4",""" +
                """{"url":"https://example.org/thanks"},{"q1":"ok"},{"time":2}]}"""
        )

        // The backend's answer closes the survey: wait for it, so that no answer is still on its way when the test ends.
        awaitUntil { backend.answers.containsKey("" to "f4") && survey.get().isFinishing }
        // A partial submit records the answers but leaves the form not completed.
        assertTrue(("" to "f4") !in backend.completed)
        // The redirect is opened as an ACTION_VIEW intent on the application, after the survey's
        // own intent was already taken.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.org/thanks", link.dataString)
    }

    @Test
    fun stylesWithQuotesAndLineBreaksReachThePageAsTheyAre() {
        // A raw quote or newline inside a script string would end it early, so the test expects
        // the styles as an escaped JSON string.
        val styles = "body { font-family: \"Inter\"; }\n.title { color: red; }"
        start(RefinerBackendStub.Form("f6", screen = "people", styles = styles))
        Refiner.trackScreen("people")
        val survey = awaitSurvey()
        val loaded = survey.scriptsOnPageLoad()

        // Cuts out the text between customStyles: and the closing }, '*'); of the script. That
        // text must decode as a JSON string back to the exact styles.
        val literal = loaded[0].substringAfter("customStyles: ").substringBeforeLast("}, '*');").trim()
        assertEquals(styles, Json.decodeFromString<String>(literal))
    }

    @Test
    fun aLinkThatNoAppOpensDoesNotCrashTheSurvey() {
        start(RefinerBackendStub.Form("f7"))
        Refiner.showForm("f7", force = true)
        val survey = awaitSurvey()
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // with no app for webcal links.
        shadowOf(app).checkActivities(true)
        val webView = survey.fragment.requireView().findViewById<WebView>(R.id.web_view)
        val link = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("webcal://example.org/agenda.ics")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // The client must report the link as handled and return normally, even though starting it
        // fails.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, link))
    }

    @Test
    fun aClosedSurveyLeavesNoCoroutineOfItsViewModelRunning() {
        start(RefinerBackendStub.Form("f8"))
        Refiner.showForm("f8", force = true)
        val survey = awaitSurvey()
        val viewModel = survey.fragment.viewModel

        Refiner.closeForm("f8")
        survey.pause().stop().destroy()
        // No child jobs under viewModelScope means each coroutine it launched has finished or was
        // cancelled.
        assertEquals(0, viewModel.viewModelScope.coroutineContext.job.children.count())
    }

    @Test
    fun withTheKeyboardHiddenTheNavigationBarLeavesNoNegativePadding() {
        start(RefinerBackendStub.Form("f9"))
        Refiner.showForm("f9", force = true)
        val survey = awaitSurvey()
        // A bottom system-bar inset of 48 and no IME inset, as when the keyboard is hidden.
        val navigationBar = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 0, 0, 48)).build()

        // Insets go to the dialog window's decor view and are dispatched down from there to the
        // survey's root.
        ViewCompat.dispatchApplyWindowInsets(survey.fragment.requireDialog().window!!.decorView, navigationBar)
        assertEquals(0, survey.fragment.requireView().findViewById<View>(R.id.root).paddingBottom)
    }
}
