/*
 * Exercises the person profile screen under Robolectric, reaching it as a user would: through a
 * click in a home tab or through a scanned code, then launching the captured intent as its own
 * PeopleCarouselActivity scenario. openProfile and openScannedProfile both end in showProfile,
 * which stores the hosted PersonFragment in profile and waits until its card list has settled.
 * Every later helper (cards, loaded, nextStarted) reads through that field, so one of the open
 * helpers must run first in each test. The tests then call the fragment's handlers or click its
 * views, and check toasts, started intents, navigation destinations, DownloadManager requests or
 * the records the backend stored.
 */
package com.dravono.apps.feature.people.person

import android.app.Activity
import android.app.DownloadManager
import android.app.Application
import android.content.ClipboardManager
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import com.dravono.apps.feature.scan.scanTab
import com.dravono.apps.feature.scan.qrcode.QrCodeScanViewModel
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.feature.meetings.upcomingmeetings.RequestState
import com.dravono.apps.feature.meetings.upcomingmeetings.UpcomingMeetingsActivity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.signIn
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.backend.standInCoreClient
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.edit.EditProfileActivity
import com.dravono.apps.feature.qualifiers.QualificationFormActivity
import com.valsafen.android.internal.aboutme.PersonDetailAdapter
import com.valsafen.android.internal.bottomsheet.BottomSheetMenuResults
import com.valsafen.android.internal.d30.r
import com.valsafen.android.internal.editor.EditActivity
import com.valsafen.android.internal.editor.EditItem
import com.valsafen.android.internal.editor.RatingItem
import com.valsafen.android.internal.editor.TagsItem
import com.valsafen.android.internal.editor.TextItem
import com.valsafen.android.internal.notes.EditNotesFocus
import com.valsafen.android.internal.people.PersonOverflowMenu
import com.valsafen.android.internal.util.TagType
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PersonFragmentTest {
    /** The backend stand-in and a signed-in user, before the home starts. */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule {
        // Runs inside the backend rule, before the activity rule launches HomeActivity, so the
        // home starts signed in.
        signIn()
        // The selected event id set here is the one the qualify test expects in the form's mode
        // extra, and the one the me tab's custom fields are read for.
        SelectedEventStorage(ApplicationProvider.getApplicationContext()).setSelectedEventId("e-1")
    }

    @get:Rule(order = 1)
    val home = createAndroidComposeRule<HomeActivity>()

    /**
     * Assigned only in showProfile; reading it before an open helper has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profile: PersonFragment

    /** From the start: the home's [tab], a click on [name] there, and the profile it opens (until its header shows [name]). */
    private fun openProfile(name: String, tab: Int = R.id.home_tab_people, beforeClick: () -> Unit = {}) {
        // Setting selectedItemId changes views, so it is done on the main thread rather than on
        // the test thread.
        home.runOnUiThread { home.activity.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = tab }
        // Passing false lets the check return no nodes, instead of throwing, while no Compose root
        // exists yet; the wait fails after ten seconds if the name never appears.
        home.waitUntil(10_000) { home.onAllNodesWithText(name).fetchSemanticsNodes(false).isNotEmpty() }
        // This is a hook for changing backend settings after the tab's list has loaded but before
        // the profile loads, as the common-connections test does with the page size.
        beforeClick()
        // onFirst takes the first match, because the same text can match more than one node.
        home.onAllNodesWithText(name).onFirst().performClick()
        // nextStartedActivity removes the captured intent from Robolectric's queue, and
        // showProfile then launches it by hand.
        showProfile(name, shadowOf(home.activity).nextStartedActivity)
    }

    /** The profile host [opened] as started, until its header shows [name]. */
    private var host: ActivityScenario<PeopleCarouselActivity>? = null

    /** The profile host is closed after each test: its compositions (the about-me card) would keep later tests' Compose busy. */
    @org.junit.After
    fun closeProfile() {
        // host stays null when a test fails before showProfile runs, so the safe call skips the
        // close.
        host?.close()
    }

    private fun showProfile(name: String, opened: Intent) {
        // This checks that the click led to the profile host before the intent is launched.
        assertEquals(PeopleCarouselActivity::class.java.name, opened.component!!.className)
        // The scenario is kept in host so that closeProfile can close it after the test.
        host = ActivityScenario.launch<PeopleCarouselActivity>(opened)
        host!!.onActivity {
            // Each single() requires exactly one fragment at its level: a NavHostFragment in the
            // activity, with the profile as its only child. Any extra fragment makes the call
            // throw.
            profile = (it.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.fragments.single() as PersonFragment
        }
        // The wait ends only when the header card shows the expected name and no LoadingItem
        // remains. A list that already has its header but still shows a loading row keeps waiting,
        // so later cards() reads see the loaded list.
        idleUntil { cards().filterIsInstance<GeneralCard>().any { it.title == name } && cards().none { it is LoadingItem } }
    }

    /** From the start: the scan tab scans [code] at the selected event, the qualify sheet is skipped, and the profile opens. */
    private fun openScannedProfile(code: String, name: String) {
        val scanner = home.scanTab()
        home.runOnUiThread { scanner.onCodeDecoded(code) }
        // Passing scanner requires it to be a ViewModelStoreOwner, and the provider returns the
        // instance already held in its store, which is the one the fragment itself uses.
        val scan = ViewModelProvider(scanner)[QrCodeScanViewModel::class.java]
        // The main looper is idled on every poll so that posted work runs. hasState is checked
        // before state is read, and the wait ends once a bottom sheet is set, with fifteen seconds
        // allowed.
        home.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); scan.hasState() && scan.state.bottomSheet != null }
        home.runOnUiThread { scan.onSkipQualifier() }
        // peekNextStartedActivity leaves the intent queued, so the following nextStartedActivity
        // call can still take it.
        idleUntil { shadowOf(home.activity).peekNextStartedActivity() != null }
        showProfile(name, shadowOf(home.activity).nextStartedActivity)
    }

    /**
     * This reads the adapter's items rather than the rendered rows, so cards scrolled out of view
     * still count.
     */
    private fun cards() = (profile.requireView().findViewById<RecyclerView>(com.dravono.apps.feature.people.R.id.recycler_view).adapter as PersonDetailAdapter).items

    /**
     * The cast throws ClassCastException whenever the view model holds any state other than
     * Loaded.
     */
    private fun loaded() = profile.viewModel.state as PersonViewState.Loaded

    /**
     * Each call consumes one intent from the profile activity's queue and returns null once the
     * queue is empty.
     */
    private fun nextStarted(): Intent? = shadowOf(profile.requireActivity()).nextStartedActivity

    @Test
    fun aPersonOfThePeopleTabOpensWithTheirCards() {
        openProfile("Priya Nair")
        assertEquals("Priya Nair", cards().filterIsInstance<GeneralCard>().single().title)
        assertTrue(cards().any { it is ContactInfoItem })
    }

    @Test
    fun aContactDetailOpensItsAppAndALongPressCopiesIt() {
        openProfile("Priya Nair")
        // The handler is called directly rather than through a row click, so no scrolling to the
        // contact card is needed; a phone item must start an intent with a tel: URI of the number.
        profile.onContactItemClicked(ContactItem(ContactItemType.PHONE, "+4930123456"))
        assertEquals("tel:+4930123456", shadowOf(profile.requireActivity()).nextStartedActivity?.dataString)
        profile.onContactItemLongClicked(ContactItem(ContactItemType.EMAIL, "priya@example.com"))
        val clipboard = profile.requireContext().getSystemService(ClipboardManager::class.java)
        // The long press must leave the value as the first item of the primary clip.
        assertEquals("priya@example.com", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun ratingAndEditingAConnectionSavesIt() {
        openProfile("Priya Nair")
        profile.onRatingCommitted(5f)
        // Saving goes through the backend, so the test polls for the toast rather than reading it
        // at once.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Rating saved" }
        assertEquals("Rating saved", ShadowToast.getTextOfLatestToast())

        profile.onEditNotesRequested(5f, "Met at the booth", null, EditNotesFocus.TEXT)
        val host = shadowOf(profile.requireActivity())
        // The editor is started for a result, so it shows up in the for-result queue, not the
        // plain started-activity queue.
        idleUntil { host.peekNextStartedActivityForResult() != null }
        val editor = host.nextStartedActivityForResult.intent
        assertEquals(EditActivity::class.java.name, editor.component!!.className)
        // The edited values are a rating, a tag and a text item. receiveResult delivers them under
        // EditActivity.DATA_KEY as if the editor had finished with RESULT_OK.
        val edited = arrayListOf<EditItem>(RatingItem("", 3f, 1f), TagsItem("", "", TagType.USER_TAGS, listOf("Hot")), TextItem("", "", "Call back", 1000, true))
        host.receiveResult(editor, Activity.RESULT_OK, Intent().putExtras(bundleOf(EditActivity.DATA_KEY to edited)))
        idleUntil { ShadowToast.getTextOfLatestToast() == "Changes saved" }
        assertEquals("Changes saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theQualifyCardOpensTheQualificationFormForTheConnectionAtTheEvent() {
        openScannedProfile("QR-U-1", "Priya Nair")
        // The qualify card can arrive after the list first settles, hence this extra wait before
        // the handler is called.
        idleUntil { QualifyItem in cards() }
        profile.onQualify()
        val form = nextStarted()!!
        assertEquals(QualificationFormActivity::class.java.name, form.component!!.className)
        // The mode must carry the event id that the backend rule's setup stored as selected.
        assertEquals(r.b("e-1"), form.getParcelableExtra<r>("mode"))
        assertEquals("u-1", form.getStringExtra("connectionId"))
    }

    @Test
    fun deletingTheConnectionDeletesItAndClosesTheProfile() {
        openProfile("Priya Nair")
        val host = profile.requireActivity()
        profile.onDeleteRequested()
        // Deleting finishes the host activity only after the backend answers, so the test waits on
        // isFinishing before checking the toast.
        idleUntil { host.isFinishing }
        assertTrue(host.isFinishing)
        assertEquals("Contact deleted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAcceptedConnectionRequestShowsTheConnectionAsTheServerHoldsIt() {
        openProfile("Mei Tanaka")
        // The person opens with a pending request card. Accepting it must reload the profile from
        // the server, swapping the request card for contact details.
        profile.onAccept(cards().filterIsInstance<ConnectionRequestCard>().single())
        idleUntil { cards().any { it is ContactInfoItem } }
        assertTrue(cards().any { it is ContactInfoItem })
        assertTrue(cards().none { it is ConnectionRequestCard })
    }

    @Test
    fun shareOffersTheLinkToTheProfile() {
        openProfile("Omar Haddad")
        val share = profile.requireView().findViewById<View>(com.dravono.apps.feature.people.R.id.share_button)
        assertEquals(View.VISIBLE, share.visibility)
        share.performClick()
        idleUntil { shadowOf(profile.requireActivity()).peekNextStartedActivity() != null }
        // The started intent wraps the share intent under EXTRA_INTENT, so the link is read from
        // the inner intent.
        val offered = IntentCompat.getParcelableExtra(nextStarted()!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        // The expected link is the backend's GraphQL URL with that path replaced by the person's
        // profile path.
        assertEquals(backend.server.url.replace("/graphql", "/people/u-4"), offered.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun blockingFromTheOverflowMenuShowsTheBlockedProfile() {
        openProfile("Priya Nair")
        // Posting a fragment result under the fragment's overflow request key stands for the
        // bottom sheet closing on the block action. The result carries the menu payload and the
        // chosen item id.
        profile.childFragmentManager.setFragmentResult(
            "overflowPrefix",
            bundleOf(BottomSheetMenuResults.KEY_PAYLOAD to PersonOverflowMenu(), BottomSheetMenuResults.KEY_ITEM_ID to com.dravono.apps.feature.people.R.id.action_block),
        )
        val blocked = profile.requireView().findViewById<View>(com.dravono.apps.feature.people.R.id.blocked_profile_container)
        idleUntil { blocked.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, blocked.visibility)
        // A blocked profile must drop every card and show only the blocked container.
        assertTrue(cards().isEmpty())
    }

    @Test
    fun theContactIsExportedAsVCardAndPdf() {
        openProfile("Priya Nair")
        val list = profile.requireView().findViewById<RecyclerView>(com.dravono.apps.feature.people.R.id.recycler_view)
        // RecyclerView binds only rows near the viewport, so the list is scrolled to the contact
        // card, and the test waits for the export button to be laid out before it clicks it.
        list.scrollToPosition(cards().indexOfFirst { it is ContactInfoItem })
        idleUntil { list.findViewById<View>(com.dravono.apps.feature.people.R.id.export_button) != null }
        list.findViewById<View>(com.dravono.apps.feature.people.R.id.export_button).performClick()
        // Together with the export click, printing must produce exactly two download requests.
        // They are read back in order: the vCard first, then the PDF.
        profile.onPrintRequested()
        val downloads = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(DownloadManager::class.java))
        idleUntil { downloads.requestCount == 2 }
        val (vCard, pdf) = shadowOf(downloads.getRequest(0)) to shadowOf(downloads.getRequest(1))
        assertEquals(backend.server.url.replace("/graphql", "/files/vcard-u-1.vcf"), vCard.uri.toString())
        // Both files are saved under an export directory and named after the person shown.
        assertTrue(vCard.destination.path!!.endsWith("/export/Priya Nair.vcf"))
        assertTrue(pdf.destination.path!!.endsWith("/export/Priya Nair.pdf"))
    }

    @Test
    fun theOwnProfileOfTheMeTabOpensTheProfileEditor() {
        openProfile("Alex Morgan", R.id.home_tab_me)
        // Opened at the selected event: its custom fields are in the about-me card.
        assertEquals("Interests", cards().filterIsInstance<AboutMeItem>().single().items?.first()?.title)
        val edit = profile.requireView().findViewById<View>(com.dravono.apps.feature.people.R.id.edit_button)
        assertEquals(View.VISIBLE, edit.visibility)
        edit.performClick()
        assertEquals(EditProfileActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun messageOpensTheChatsAndConnectTheConnectionRequest() {
        openProfile("Omar Haddad")
        profile.onMessage()
        idleUntil { shadowOf(profile.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)

        // Connecting navigates inside the profile's own NavController rather than starting an
        // activity. It passes the person's user id and retitles the host toolbar.
        profile.onConnect()
        idleUntil { profile.findNavController().currentDestination?.id == com.dravono.apps.feature.people.R.id.connectionRequestFragment }
        assertEquals(com.dravono.apps.feature.people.R.id.connectionRequestFragment, profile.findNavController().currentDestination?.id)
        assertEquals("u-4", profile.findNavController().currentBackStackEntry?.arguments?.getString("userId"))
        assertEquals("Connect with Omar Haddad", (profile.requireActivity() as PeopleCarouselActivity).getToolbar()!!.title)
    }

    @Test
    fun seeAllListsEveryCommonConnectionAndARowOpensItsProfile() {
        // Jonas's request accepted: Mei's connections (Jonas, Priya) are both the user's, and a page holds one.
        standInCoreClient().acceptRequest("cr-1").blockingAwait()
        // The page size is lowered in beforeClick, after the people list has loaded at its normal
        // size, so that only the profile's own queries page one entry at a time.
        openProfile("Mei Tanaka") { backend.server.maxPageSize = 1 }
        val list = profile.requireView().findViewById<RecyclerView>(com.dravono.apps.feature.people.R.id.recycler_view)
        list.scrollToPosition(cards().indexOfFirst { it is CommonConnectionsCard })
        // The label must count both common connections even though a page holds only one, so See
        // all has to load past the first page.
        idleUntil { list.withText("See all (2)") != null }
        list.withText("See all (2)")!!.performClick()

        // See all opens a new destination in the same nav host, so the last child of the profile's
        // parent fragment is the list screen.
        val navHost = profile.requireParentFragment()
        idleUntil { (navHost.childFragmentManager.fragments.lastOrNull()?.view as? ViewGroup)?.withText("Jonas Berg · Buyer · Cargo Nord") != null }
        (navHost.childFragmentManager.fragments.last().view as ViewGroup).withText("Jonas Berg · Buyer · Cargo Nord")!!.performClick()
        val opened = nextStarted()!!
        assertEquals(PeopleCarouselActivity::class.java.name, opened.component!!.className)
        // The row opens the carousel at position 1 of the list it passes, so the whole list
        // travels with the clicked position.
        assertEquals(1, opened.getIntExtra("index", -1))
    }

    /**
     * This is a depth-first search of the view tree for the first TextView whose text equals the
     * given text exactly. It returns null when nothing matches, which the waits treat as not yet.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun aScannedConnectionsProfileOpensAndLeadsToTheirMeetings() {
        openScannedProfile("QR-U-1", "Priya Nair")
        profile.onShowMoreClicked()
        idleUntil { shadowOf(profile.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(UpcomingMeetingsActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun aMeetingThePersonAskedForIsAcceptedFromItsCardAndThenOpensAmongTheUsersMeetings() {
        // Omar at the event, as a person of the event opens (the profile host's intent).
        val omar = com.valsafen.android.internal.i50.k.b("ep-3", "u-4", com.dravono.apps.data.model.PersonContext.Event("e-1"))
        // The host intent is built directly, so the profile opens in an event context without
        // going through a tab.
        showProfile("Omar Haddad", PeopleCarouselActivity.getIntent(home.activity, listOf(omar), 0))
        idleUntil { cards().any { it is PendingMeetingCard } }
        assertEquals("Coffee at 10?", cards().filterIsInstance<PendingMeetingCard>().single().request.message)
        // While the request is still pending, the header card reports the meeting as Requested.
        assertEquals(MeetingState.Requested, cards().filterIsInstance<GeneralCard>().single().meetingState)

        val list = profile.requireView().findViewById<RecyclerView>(com.dravono.apps.feature.people.R.id.recycler_view)
        val request = cards().indexOfFirst { it is PendingMeetingCard }
        list.scrollToPosition(request)
        // The accept button belongs to the row's view, so the row must be bound before the button
        // can be found.
        idleUntil { list.findViewHolderForAdapterPosition(request) != null }
        list.findViewHolderForAdapterPosition(request)!!.itemView.findViewById<View>(R.id.accept_button).performClick()
        idleUntil { cards().none { it is PendingMeetingCard } }
        assertEquals(listOf("ACCEPTED"), cards().filterIsInstance<MeetingCardWithRequest>().single().meetings.map { it.status })
        // stored returns a JSON array. It is mapped to objects so that the accepted meeting can be
        // found by id and the status the backend saved is checked, not only the card.
        val stored = backend.server.stored("meetings").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        assertEquals("ACCEPTED", stored.single { it.getString("id") == "m-2" }.getString("status"))

        profile.onMeetingClicked("m-2")
        idleUntil { shadowOf(profile.requireActivity()).peekNextStartedActivity() != null }
        val meetings = nextStarted()!!
        assertEquals(UpcomingMeetingsActivity::class.java.name, meetings.component!!.className)
        // The list it opens holds that meeting (the meetings with Omar).
        ActivityScenario.launch<UpcomingMeetingsActivity>(meetings).use { opened ->
            var state: RequestState? = null
            // The state is read inside onActivity, where the activity is reachable, and any state
            // other than Success keeps the wait going.
            idleUntil { opened.onActivity { state = it.viewModel.state.value?.e() }; state is RequestState.Success }
            assertEquals(listOf("m-2"), (state as RequestState.Success).items.map { it.meetingId })
        }
    }

    @Test
    fun aConnectionsCardShowsWhereAndWhenTheConnectionWasMade() {
        openProfile("Priya Nair")
        val list = profile.requireView().findViewById<RecyclerView>(com.dravono.apps.feature.people.R.id.recycler_view)
        val info = cards().indexOfFirst { it is ContactInfoItem }
        list.scrollToPosition(info)
        idleUntil { list.findViewHolderForAdapterPosition(info) != null }
        val context = list.findViewHolderForAdapterPosition(info)!!.itemView.findViewById<TextView>(R.id.context_info)
        // The expected text converts the connection's UTC instant to the device zone and locale,
        // using the same pattern as the screen, so the check holds in any test time zone.
        val date = java.time.ZonedDateTime.parse("2026-11-02T10:15:00Z").withZoneSameInstant(java.time.ZoneId.systemDefault())
            .format(java.time.format.DateTimeFormatter.ofPattern("d MMM yy, HH:mm", java.util.Locale.getDefault()))
        assertEquals(View.VISIBLE, context.visibility)
        // startsWith lets the text continue past the event name, and the rendered text is passed
        // as the failure message.
        assertTrue(context.text.toString(), context.text.startsWith("Connected on $date at Logistics Expo 2027"))
    }
}
