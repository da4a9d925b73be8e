/*
 * Renders PersonDetailAdapter in a RecyclerView inside a HomeActivity started with
 * ActivityScenario. It checks each card type's view holder, texts, visibility and clicks. Cards
 * either come from the section generators fed with one public user and one connection, or are
 * built directly for a single case. Every adapter callback goes to a reflection proxy that records
 * the method name and arguments in calls, so tests assert which callbacks fired and in what order.
 */
package com.valsafen.android.internal.aboutme

import android.app.Application
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.EmptyCard
import com.dravono.apps.feature.people.person.GeneralCard
import com.dravono.apps.feature.people.person.MeetingCardWithRequest
import com.dravono.apps.feature.people.person.MeetingState
import com.dravono.apps.feature.people.person.PendingMeetingCard
import com.dravono.apps.feature.people.person.PersonCard
import com.dravono.apps.feature.people.person.RateHintItem
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.connectionrequest.ConnectionRequestSectionGenerator
import com.valsafen.android.internal.contact.RateState
import com.valsafen.android.internal.n10.h
import com.valsafen.android.internal.pagination.PaginatedData
import com.valsafen.android.internal.people.UserInfo
import com.valsafen.android.internal.personcards.DetailsCardGenerator
import com.valsafen.android.internal.personcards.MeetingButtonStateGenerator
import com.valsafen.android.internal.personcards.UserStatusIconAndTitleGenerator
import com.valsafen.android.internal.personinfo.UserInfoVisibilityDecisionMaker
import com.valsafen.android.internal.personsections.CommonConnectionsSectionGenerator
import com.valsafen.android.internal.personsections.GeneralSectionGenerator
import com.valsafen.android.internal.personsections.InfoCardGenerator
import com.valsafen.android.internal.personsections.PublicUserSectionsGenerator
import com.valsafen.android.internal.profile.BasicUserData
import com.valsafen.android.internal.profile.ConnectionInfo
import com.valsafen.android.internal.profile.ConnectionOrigin
import com.valsafen.android.internal.profile.PublicPersonData
import com.valsafen.android.internal.profile.PublicUserData
import com.valsafen.android.internal.recycler.ColoringProvider
import com.valsafen.android.internal.requests.PendingRequest
import com.valsafen.android.internal.users.SimpleUserConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.lang.reflect.Proxy
import java.time.ZonedDateTime

/** The profile's card list, shown in the app's home as the profile screen shows it, with the cards the section generators make. */
@RunWith(AndroidJUnit4::class)
class PersonDetailAdapterTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    /**
     * The proxy fills this list in call order. It starts empty in each test, since each test gets
     * a new instance.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Object methods are answered here, so equality checks, hashing or printing of the callbacks
     * never land in calls. Every other method is recorded and returns null, which fits only
     * callbacks returning nothing or an object; a primitive return type would make the proxy
     * throw.
     */
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PersonDetailAdapter.AdapterCallbacks::class.java)) { proxy, method, args ->
        if (method.declaringClass == Any::class.java) return@newProxyInstance when (method.name) { "equals" -> proxy === args[0]; "hashCode" -> 0; else -> "callbacks" }
        // args is null for methods without parameters, hence orEmpty, so onAddNoteRequested is
        // recorded with an empty list.
        calls += method.name to args.orEmpty().toList()
        null
    } as PersonDetailAdapter.AdapterCallbacks
    private val coloring = object : ColoringProvider {
        override fun coloring() = AppColoring.DEFAULT
    }

    /**
     * One pending request with a message, one common connection and one social network decide
     * which generated cards and views appear.
     */
    private val priya = PublicUserData(
        id = "u-2",
        publicPersonData = PublicPersonData("Priya", "Nair", "Buyer", "Tradehaus", null, null, UserInfo(true, null)),
        pendingRequests = listOf(PendingRequest("r-1", ZonedDateTime.now(), false, "Hi from the expo")),
        commonConnections = PaginatedData(listOf(BasicUserData("u-3", "Mei", "Tanaka", null, null, null)), PaginatedData.PageInfo(false, null, 1)),
        socialNetworks = listOf(SocialNetwork(Core_SocialNetworkEnum.LINKEDIN, "priya")),
    )
    /**
     * This connection has a rating of 4.0 and one tag. A later test copies it with no tags and no
     * rating for the empty case.
     */
    private val connection = ConnectionInfo("https://x/v.vcf", ZonedDateTime.now(), true, null, 4.0, listOf("lead"), ConnectionOrigin.EventOrigin("e-1", "Expo"))

    private fun show(cards: List<PersonCard>, test: (RecyclerView) -> Unit) {
        // use closes the scenario when the test finishes, and the body runs inside onActivity on
        // the activity's thread.
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
                activity.findViewById<android.view.ViewGroup>(android.R.id.content).addView(list)
                list.adapter = PersonDetailAdapter(coloring, callbacks).apply { items = cards }
                // Measuring and laying out by hand at 1080 by 20000 pixels makes the list bind a
                // holder for every card at once. findViewHolderForAdapterPosition returns null for
                // positions that are not laid out.
                list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 20000)
                test(list)
            }
        }
    }

    /**
     * The order fixes the positions the tests use: 0 general, 1 connection request, 2 details, 3
     * common connections, 4 contact info, then EmptyCard at 5, the pending meeting request at 6
     * and the meetings card at 7.
     */
    private fun generatedCards(): List<PersonCard> {
        val general = GeneralSectionGenerator(UserStatusIconAndTitleGenerator(), UserInfoVisibilityDecisionMaker(), MeetingButtonStateGenerator())
        val sections = PublicUserSectionsGenerator(general, CommonConnectionsSectionGenerator(SimpleUserConverter()), ConnectionRequestSectionGenerator(), DetailsCardGenerator())
        return sections.generateSections(priya, true) + InfoCardGenerator(ApplicationProvider.getApplicationContext<Application>().resources).generateInfoSection(connection) +
            EmptyCard + PendingMeetingCard(PendingRequest("m-r", ZonedDateTime.now(), false, "Coffee?")) + MeetingCardWithRequest(listOf(h("m-1", "e-1", "Accepted")))
    }

    /**
     * The !! fails the test at once when a position has no bound holder.
     */
    private fun RecyclerView.holder(position: Int) = findViewHolderForAdapterPosition(position)!!
    private fun RecyclerView.text(position: Int, id: Int) = holder(position).itemView.findViewById<TextView>(id).text.toString()
    private fun RecyclerView.click(position: Int, id: Int) = holder(position).itemView.findViewById<View>(id).performClick()
    private fun RecyclerView.visible(position: Int, id: Int) = holder(position).itemView.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun eachGeneratedCardIsShownInItsHolder() = show(generatedCards()) { list ->
        val holders = (0 until list.adapter!!.itemCount).map { list.holder(it).javaClass.simpleName }
        assertEquals(
            listOf("GeneralCardViewHolder", "ConnectionRequestSectionViewHolder", "DetailSectionViewHolder", "PersonViewHolder",
                "ContactInfoSectionViewHolder", "QualifyViewHolder", "MeetingRequestViewHolder", "MeetingsSectionViewHolder"),
            holders,
        )
        assertEquals("Priya Nair", list.text(0, R.id.name))
        assertEquals("Buyer", list.text(0, R.id.job_primary))
        assertEquals("Hi from the expo", list.text(1, R.id.message))
        assertTrue(list.visible(2, R.id.social_media_recycler_view))
        // The common connections row is scanned for a child showing Mei's full name. Every child
        // is cast to TextView, so a non-text child would throw.
        assertTrue((list.holder(3).itemView as android.view.ViewGroup).let { row -> (0 until row.childCount).any { (row.getChildAt(it) as TextView).text == "Mei Tanaka" } })
        // The connection's 4.0 rating shows as four stars, and its one tag fills the tag list in
        // place of the explanation.
        assertEquals(4f, list.holder(4).itemView.findViewById<RatingBar>(R.id.rating_bar).rating)
        assertTrue(list.visible(4, R.id.recycler_view))
        assertTrue(!list.visible(4, R.id.tags_explanation))
        assertEquals("Meeting", list.text(7, R.id.title_text))
    }

    @Test
    fun clicksReachTheCallbacks() = show(generatedCards()) { list ->
        list.click(0, R.id.connect_button)
        list.click(1, R.id.accept_button)
        list.click(5, R.id.qualify_button)
        list.click(6, R.id.decline_button)
        // Clicking child 1 of the common connections row reaches onPersonClicked.
        list.holder(3).itemView.let { row -> (row as android.view.ViewGroup).getChildAt(1).performClick() }
        // The nested meetings list gets its own measure and layout so that its first row exists to
        // click.
        list.holder(7).itemView.findViewById<RecyclerView>(R.id.recycler_view).let { meetings ->
            meetings.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST))
            meetings.layout(0, 0, 1000, 1000)
            meetings.getChildAt(0).performClick()
        }
        assertEquals(listOf("onConnect", "onAccept", "onQualify", "onDeclineMeetingClicked", "onPersonClicked", "onMeetingClicked"), calls.map { it.first })
        // The decline at position 6 passes the pending request's id m-r, and the meeting row
        // passes m-1.
        assertEquals("m-r", calls[3].second.single())
        assertEquals("m-1", calls[5].second.single())
    }

    @Test
    fun withAMeetingButtonConnectMovesToTheSmallButton() {
        val header = generatedCards().first() as GeneralCard
        // Setting MeetingState.Available on the generated header shows the book meeting and small
        // buttons and hides connect and the message group. The small button then calls onConnect.
        show(listOf(header.copy(meetingState = MeetingState.Available))) { list ->
            assertTrue(list.visible(0, R.id.book_meeting_button))
            assertTrue(list.visible(0, R.id.small_button))
            assertTrue(!list.visible(0, R.id.connect_button) && !list.visible(0, R.id.message_buttons_group))
            list.click(0, R.id.small_button)
            list.click(0, R.id.book_meeting_button)
            assertEquals(listOf("onConnect", "onBookMeeting"), calls.map { it.first })
        }
    }

    @Test
    fun contactWithoutTagsOrNoteShowsTheExplanations() =
        show(listOf(InfoCardGenerator(ApplicationProvider.getApplicationContext<Application>().resources).generateInfoSection(connection.copy(tags = emptyList(), rating = null)))) { list ->
            assertTrue(list.visible(0, R.id.tags_explanation) && !list.visible(0, R.id.recycler_view))
            assertEquals(list.holder(0).itemView.context.getString(R.string.notes_empty), list.text(0, R.id.note))
            assertEquals(0f, list.holder(0).itemView.findViewById<RatingBar>(R.id.rating_bar).rating)
        }

    @Test
    fun theRateHintTakesAStarOrOffersANote() = show(listOf(RateHintItem(RateState.NOT_RATED), RateHintItem(RateState.RATED))) { list ->
        val bar = list.holder(0).itemView.findViewById<RatingBar>(R.id.rating)
        assertTrue(list.visible(0, R.id.rating) && !list.visible(0, R.id.add_note_button))
        // A change to 0 stars records nothing; only the 3-star change reaches onRatingSelected.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 0f, true)
        bar.onRatingBarChangeListener.onRatingChanged(bar, 3f, true)
        // The RATED state swaps the rating bar for the add-note button.
        assertTrue(list.visible(1, R.id.add_note_button) && !list.visible(1, R.id.rating))
        list.holder(1).itemView.findViewById<Button>(R.id.add_note_button).performClick()
        assertEquals(listOf("onRatingSelected" to listOf<Any?>(3f), "onAddNoteRequested" to emptyList<Any?>()), calls)
    }

    @Test
    fun aSocialOnlyDetailsCardHidesTheEmptyParts() = show(listOf(generatedCards()[2])) { list ->
        assertTrue(list.visible(0, R.id.social_media_header))
        assertTrue(!list.visible(0, R.id.details_header) && !list.visible(0, R.id.business_card_holder))
        assertTrue(!list.visible(0, R.id.edit_social_media_button) && !list.visible(0, R.id.social_media_placeholder))
    }
}
