/*
 * Tests the person profile's view model against the app's GraphQL backend rule, with each test
 * starting the home activity signed in and binding a person through profileOf. profileOf takes the
 * activity-scoped view model, binds the person, refreshes and polls until loading ends. Each test
 * then drives the view model and polls the state again, because its actions finish asynchronously.
 * The loaded and infoCard extensions read the Loaded state's cards and give null instead of
 * failing while no state is set. Server effects are checked through the server's stored
 * collections, and the offline test also reads the pending contact store and WorkManager.
 */
package com.dravono.apps.feature.people.person

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.core.data.worker.ContactInfoWorker
import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.editor.RatingItem
import com.valsafen.android.internal.editor.TagsItem
import com.valsafen.android.internal.editor.TextItem
import com.valsafen.android.internal.h00.PendingContactInfoStore
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.ui.TagType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PersonViewModelTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<HomeActivity>

    /**
     * Every test calls profileOf, which sets scenario, so the lateinit is always set when this
     * runs.
     */
    @After
    fun tearDown() = scenario.close()

    /** The profile's view model as the app makes it, showing [userId] (or [person]) to the signed-in user. */
    private fun profileOf(userId: String, person: k = k.c(userId, null, ContactInfo("", "", null, null, null), null)): PersonViewModel {
        // Sign-in and the test WorkManager are set up before the activity launches, so the app
        // starts signed in and any work it enqueues goes to the test WorkManager.
        signIn()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        scenario = ActivityScenario.launch(HomeActivity::class.java)
        lateinit var viewModel: PersonViewModel
        // onActivity runs the block on the main thread against the live activity, so this is the
        // view model scoped to that activity.
        scenario.onActivity { viewModel = ViewModelProvider(it)[PersonViewModel::class.java] }
        viewModel.bindBasicInfo(person)
        viewModel.refresh()
        // Keeps waiting while there is no state, the state is not Loaded, or a Loaded state is
        // still refreshing.
        idleUntil { viewModel.loaded()?.isRefreshing == false }
        return viewModel
    }

    /**
     * Null unless hasState() is true and the state is Loaded, so callers can poll it with ?.
     * before loading ends.
     */
    private fun PersonViewModel.loaded() = (state as? PersonViewState.Loaded).takeIf { hasState() }

    /**
     * single() fails the test unless there is exactly one info card.
     */
    private fun PersonViewModel.infoCard() = loaded()?.cards?.filterIsInstance<InfoCard>()?.single()

    @Test
    fun aBlockedPersonShowsNothingUntilUnblocked() {
        val profile = profileOf("u-3")
        assertEquals("Mei Tanaka", profile.loaded()!!.cards.filterIsInstance<GeneralCard>().single().title)

        profile.onBlockUserSelected()
        // Blocking replaces the whole state with Empty, not with a Loaded state that has no cards.
        idleUntil { profile.state == PersonViewState.Empty }
        assertEquals(PersonViewState.Empty, profile.state)

        profile.onUnblockUserSelected()
        idleUntil { profile.loaded()?.isRefreshing == false }
        assertEquals("Mei Tanaka", profile.loaded()!!.cards.filterIsInstance<GeneralCard>().single().title)
    }

    @Test
    fun aQualificationTheServerCannotTakeIsKeptOnTheDeviceAndSentOnceOnline() {
        val profile = profileOf("u-1")
        assertEquals("Met at the booth", profile.infoCard()!!.note)

        // Stopping the server makes the save's request fail, which sends the edit down the
        // on-device path.
        backend.server.stop() // offline
        profile.saveConnectionEdit(
            RatingItem("", 4f, 1f),
            TagsItem("", "", TagType.USER_TAGS, listOf("Lead", "Follow up")),
            TextItem("", "", "Call back"),
        )
        // Shown at once, kept on the device when the server cannot be reached, and sent by the worker later.
        assertEquals("Call back", profile.infoCard()!!.note)
        val store = PendingContactInfoStore(app)
        // Queries again on each call; get() blocks on the future that WorkManager returns.
        val work = { WorkManager.getInstance(app).getWorkInfosByTag(ContactInfoWorker::class.java.name).get() }
        // The worker is enqueued once the change is stored.
        idleUntil { store.get("u-1") != null && work().isNotEmpty() }
        assertEquals(listOf("Lead", "Follow up"), store.get("u-1")!!.tags)
        // The rating given as 4f reads back as the double 4.0.
        assertEquals(4.0, store.get("u-1")!!.rating)
        // Exactly one piece of work, tagged with the worker's class name and still waiting to run.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work().map { it.state })
    }

    @Test
    fun theFirstRatingOfANewConnectionIsSentToTheServer() {
        val profile = profileOf("u-3")
        profile.acceptConnectionRequest(profile.loaded()!!.cards.filterIsInstance<ConnectionCard>().single())
        // Accepting is asynchronous, and the info card only appears once the connection exists.
        idleUntil { profile.loaded()?.cards.orEmpty().any { it is InfoCard } }
        assertEquals(null, profile.infoCard()!!.rating)

        // Only a rating is passed; tags and text are null.
        profile.saveConnectionEdit(RatingItem("", 4f, 1f), null, null)
        // Reads the server's stored connections again on each call and picks the single one whose
        // id is u-3.
        val connection = { backend.server.stored("connections").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }.single { it.getString("id") == "u-3" } }
        idleUntil { !connection().isNull("rating") }
        assertEquals(4.0, connection().optDouble("rating"), 0.0)
    }

    @Test
    fun aHeldMeetingWithoutFeedbackAsksForItUntilItIsGiven() {
        val profile = profileOf("u-3", k.b("ep-2", "u-3", PersonContext.Event("e-1")))
        assertEquals(DisplayMeetingFeedbackHint.Meeting("m-3"), profile.loaded()!!.feedbackHint)

        profile.sendMeetingFeedback("m-3", com.valsafen.android.internal.n10.n.GOOD)
        // The hint switches to Hidden only after the feedback is sent, and the server's meeting
        // record then has hasFeedback set.
        idleUntil { profile.loaded()?.feedbackHint == DisplayMeetingFeedbackHint.Hidden }
        assertEquals(DisplayMeetingFeedbackHint.Hidden, profile.loaded()!!.feedbackHint)
        val meeting = backend.server.stored("meetings").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }.single { it.getString("id") == "m-3" }
        assertEquals(true, meeting.getBoolean("hasFeedback"))
    }

    @Test
    fun aProfileTheUserMayNotSeeShowsOnlyWhyWithAWayBack() {
        val profile = profileOf("u-5")
        // The error item is the only card, so no other profile card is built for this user.
        assertEquals(listOf(ErrorItem("You may not see this profile", "Go back")), profile.loaded()!!.cards)
    }
}
