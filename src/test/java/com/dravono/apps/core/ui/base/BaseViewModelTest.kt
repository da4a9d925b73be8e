/*
 * Tests BaseViewModel's guards and registration flow through a subclass that exposes setEventId
 * and checkPreconditions. Each one is built on an in-memory events repository and a session whose
 * mode never changes. Each view model is subscribed, and its events are observed forever into a
 * list; ShadowLooper.idleMainLooper then runs the queued deliveries so the list can be checked.
 * The guard asks for a login before anything else, then gives feedback that depends on how the
 * event registers. Registering joins public and organization events and hands form and ticket URLs
 * to the screen.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.valsafen.android.internal.base.AppSchedulerProvider
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.base.ErrorMessageTracker
import com.valsafen.android.internal.base.StoredSessionManager
import com.valsafen.android.internal.h60.a
import com.valsafen.android.internal.repository.EventsRepository
import com.valsafen.android.internal.session.SessionManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class BaseViewModelTest {

    /**
     * Events are kept in a map by id, and getValue throws for an unknown id. d and j record a
     * public or an organization join, and i pushes an id into the subject that h returns.
     */
    private class Events(vararg events: Event) : EventsRepository {
        val stored = events.associateBy { it.id }
        val joined = mutableListOf<String>()
        val changed = PublishSubject.create<String>()
        override fun getEvent(eventId: String) = stored[eventId]
        override fun a(eventId: String): Observable<Event> = Observable.just(stored.getValue(eventId))
        override fun b(eventId: String) = Unit
        override suspend fun d(eventId: String) = stored.getValue(eventId).also { joined += "public:$eventId" }
        override suspend fun j(eventId: String) = stored.getValue(eventId).also { joined += "organization:$eventId" }
        override fun h(): Observable<String> = changed
        override fun i(eventId: String) = changed.onNext(eventId)
        override fun getEvent(eventId: String?, eventSlug: String?) = TODO()
        override fun isAdvertisementDismissed(eventId: String) = TODO()
        override fun dismissAdvertisement(eventId: String) = TODO()
        override fun updateEvent(event: Event) = TODO()
        override fun c() = TODO()
    }

    private class Session(override val sessionMode: a) : SessionManager {
        /**
         * Observable.never keeps the mode fixed for the whole test.
         */
        override val sessionModeObservable: Observable<a> = Observable.never()
    }

    /** Opens the guards to the test and reloads through w30.x. */
    private class GuardedViewModel(deps: BaseDependencies) : BaseViewModel<String>(deps), com.valsafen.android.internal.w30.x {
        var reloads = 0
        fun openEvent(id: String) = setEventId(id)
        fun act() = checkPreconditions()
        /**
         * Counts reloads; each join in the tests below triggers one.
         */
        override fun b() { reloads++ }
    }

    /**
     * Returns the view model together with every ViewEvent it emits, collected in order.
     */
    private fun viewModel(mode: a, vararg events: Event): Pair<GuardedViewModel, MutableList<ViewEvent>> {
        val deps = BaseDependencies(
            Events(*events), ErrorMessageTracker(ApplicationProvider.getApplicationContext()), AppSchedulerProvider(), Session(mode)
        )
        val received = mutableListOf<ViewEvent>()
        // observeForever needs no lifecycle owner, so events arrive without a started screen.
        return GuardedViewModel(deps).also { it.subscribe(); it.events.observeForever { e -> received += e } } to received
    }

    @Test
    fun loginGuardSendsLoginRequiredBeforeAnyAttendanceCheck() {
        val (vm, received) = viewModel(a.GUEST, Event("e1"))
        vm.openEvent("e1")
        // act returns true when a guard stopped the action.
        assertTrue(vm.act())
        // Events are delivered on the main looper, and idling it flushes them.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(ViewEvent.LoginRequired("e1")), received)
    }

    @Test
    fun aScreenOpenedAfterASignInIsNotAskedToSignIn() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The session manager starts with the guest, then the user signs in; a screen opened after that subscribes.
        val session = StoredSessionManager(app)
        // The sign-in happens before the view model exists, so the mode must be read as it
        // subscribes, not taken from the guest start.
        session.signIn("token")
        val deps = BaseDependencies(Events(Event("e1", isAttending = true)), ErrorMessageTracker(app), AppSchedulerProvider(), session)
        val vm = GuardedViewModel(deps).also { it.subscribe() }
        vm.openEvent("e1")
        // Returns false: the user is signed in and attending, so no guard stops the action.
        assertFalse(vm.act())
    }

    @Test
    fun notAttendingGivesFeedbackByRegistrationMode() {
        fun feedbackFor(event: Event): RegistrationFeedback {
            val (vm, received) = viewModel(a.LOGGED_IN, event)
            vm.openEvent(event.id)
            assertTrue(vm.act())
            ShadowLooper.idleMainLooper()
            return (received.single() as ViewEvent.Feedback).feedback
        }
        // A public event gives Processing, a registration URL gives Failure, and an event with
        // neither gives Unknown.
        assertTrue(feedbackFor(Event("p", isPublic = true)) is RegistrationFeedback.Processing)
        assertTrue(feedbackFor(Event("f", registrationUrl = "https://reg")) is RegistrationFeedback.Failure)
        assertTrue(feedbackFor(Event("n")) is RegistrationFeedback.Unknown)

        val (attending, received) = viewModel(a.LOGGED_IN, Event("a", isAttending = true))
        attending.openEvent("a")
        // An attending user passes the guard, and no event is emitted.
        assertFalse(attending.act())
        assertTrue(received.isEmpty())
    }

    @Test
    fun registeringJoinsOrHandsTheRegistrationToTheScreen() {
        val (vm, received) = viewModel(
            a.LOGGED_IN,
            Event("pub", isPublic = true), Event("org", isOrganizationEvent = true),
            Event("form", registrationUrl = "https://form"), Event("tix", ticketingUrl = "https://tix"), Event("none"),
        )
        vm.openEvent("pub")
        // pub and org join and reload once each, and pub is also the open event, which adds one
        // more reload: 3. form and tix each emit a Registration, and none navigates.
        listOf("pub", "org", "form", "tix", "none").forEach(vm::onRegisterPressed)
        ShadowLooper.idleMainLooper()
        // Each join reloads the view model; the joined event that is on screen ("pub") once more.
        assertEquals(3, vm.reloads)
        val targets = received.filterIsInstance<ViewEvent.Registration>().map { it.target }
        // Form URLs become Primary targets and ticket URLs Secondary, in the order pressed.
        assertTrue(targets[0] is RegistrationTarget.Primary && targets[0].url == "https://form")
        assertTrue(targets[1] is RegistrationTarget.Secondary && targets[1].url == "https://tix")
        assertEquals(ViewEvent.Navigate("none"), received.last())
    }

    @Test
    fun aRegistrationEventReachingTheScreenOpensItsPage() {
        // A WebViewActivity serves as a screen that handles ViewEvents.
        val intent = WebViewActivity.newIntent(ApplicationProvider.getApplicationContext(), "https://events.example", "Event")
        ActivityScenario.launch<WebViewActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                activity.onViewEvent(ViewEvent.Registration(RegistrationTarget.Primary("e1", "https://form")))
                // The registration page opens in a new WebViewActivity that carries the form URL.
                val next = shadowOf(activity).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, next.component?.className)
                assertEquals("https://form", next.getStringExtra(WebViewActivity.URL_KEY))
            }
        }
    }
}
