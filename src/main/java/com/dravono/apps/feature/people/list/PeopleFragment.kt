/*
 * Loads the community's people list once per view, in the view lifecycle scope, and shows it in a
 * vertical layout with an error line above the list. The fetched people are held in people, which
 * the inner adapter reads directly, so the list changes only when notifyDataSetChanged follows a
 * new assignment. Tapping a row finds the person by id and opens the carousel over every listed
 * person, positioned at that person.
 */
package com.dravono.apps.feature.people.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.databinding.PersonRowBinding
import com.valsafen.android.internal.featuredcard.PeopleViewFeaturedCard
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.i50.m
import com.valsafen.android.internal.i50.t
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.model.PersonDetailsWithPeopleViewFeaturedCard
import com.valsafen.android.internal.people.EventPeopleConverter
import com.valsafen.android.internal.people.EventPerson
import com.valsafen.android.internal.person.PersonRowComposeViewHolder
import com.valsafen.android.internal.sessionclient.CorePersonApiClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The people tab of the home: the people of the community, each opening their profile.
 */
@AndroidEntryPoint(Fragment::class)
class PeopleFragment : Hilt_PeopleFragment() {

    @Inject
    lateinit var apiClient: CorePersonApiClient

    @Inject
    internal lateinit var eventPeopleConverter: EventPeopleConverter

    @Inject
    lateinit var appColoringManager: AppColoringManager

    private var people: List<EventPerson> = emptyList()
    private val adapter = PeopleAdapter()
    private var error: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The error line stays hidden until a load fails.
            error = TextView(context).apply { isVisible = false }.also(::addView)
            addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = this@PeopleFragment.adapter })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the first value the stream emits is used. Any thrown error is shown in the
            // error line with its message, or with its text when the message is null.
            runCatching { apiClient.getPeopleList(null, VIEW_ID, null, null, emptyList(), false, false, null).first() }
                .onSuccess { data ->
                    people = eventPeopleConverter.convertAll(data.people.nodes.map { it.basicEventPersonInfo })
                    adapter.notifyDataSetChanged()
                }
                .onFailure { error?.apply { text = it.message ?: it.toString(); isVisible = true } }
        }
    }

    /** Opens the person's profile, among the people listed. */
    private fun open(person: EventPerson) {
        // Every listed person becomes an entry with a Community context, so the carousel can page
        // through the whole list.
        val entities = people.map { k.b(it.id, it.userId.orEmpty(), PersonContext.Community(it.communityId)) }
        // The index of the tapped person in people is the carousel's starting position.
        startActivity(PeopleCarouselActivity.getIntent(requireContext(), entities, people.indexOf(person)))
    }

    /** The people, one row each (the row holder of a people list); the last row has no divider. */
    private inner class PeopleAdapter : RecyclerView.Adapter<PersonRowComposeViewHolder>() {
        override fun getItemCount(): Int = people.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PersonRowComposeViewHolder(PersonRowBinding(ComposeView(parent.context))) { row -> open(people.first { it.id == row.id }) }

        override fun onBindViewHolder(holder: PersonRowComposeViewHolder, position: Int) = holder.bind(
            PersonDetailsWithPeopleViewFeaturedCard(Row(people[position]), NO_INFO),
            appColoringManager.currentColoring(),
            position < people.lastIndex,
        )
    }

    /** An event person as a list row shows them: no relation is known here. */
    private class Row(person: EventPerson) : t {
        override val id: String = person.id
        /**
         * Missing names become empty strings.
         */
        override val data = ContactInfo(person.firstName.orEmpty(), person.lastName.orEmpty(), person.jobTitle, person.organization, person.photoUrl)
        override val status: m? = null
        override val userId: String? = person.userId
        /**
         * A person counts as online only when user info exists and reports true; missing info
         * counts as offline.
         */
        private val online = person.userInfo?.isOnline == true

        /**
         * Returns the online flag captured when the row was built.
         */
        override fun p0(): Boolean = online
    }

    private companion object {
        /** The people list reads nothing to show below a name. */
        val NO_INFO = PeopleViewFeaturedCard(null, emptyList(), 0, emptyList(), emptyList())

        /** The community's people list view. */
        const val VIEW_ID = "people"
    }
}
