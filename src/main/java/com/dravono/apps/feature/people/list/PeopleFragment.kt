package com.dravono.apps.feature.people.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.components.ProfileDetailsViewWithIcon
import com.valsafen.android.internal.components.createAppThemedComposeView
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.people.EventPeopleConverter
import com.valsafen.android.internal.people.EventPerson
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

    private var people by mutableStateOf<List<EventPerson>>(emptyList())
    private var error by mutableStateOf<String?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createAppThemedComposeView(requireContext(), appColoringManager) {
            error?.let { Text(it, Modifier.padding(16.dp)) }
            LazyColumn {
                items(people, key = { it.id }) { person ->
                    ProfileDetailsViewWithIcon(
                        Modifier.clickable { open(person) }.padding(horizontal = 16.dp, vertical = 8.dp),
                        ContactInfo(person.firstName.orEmpty(), person.lastName.orEmpty(), person.jobTitle, person.organization, person.photoUrl),
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            runCatching { apiClient.getPeopleList(null, VIEW_ID, null, null, emptyList(), false, false, null).first() }
                .onSuccess { data -> people = eventPeopleConverter.convertAll(data.people.nodes.map { it.basicEventPersonInfo }) }
                .onFailure { error = it.message ?: it.toString() }
        }
    }

    /** Opens the person's profile, among the people listed. */
    private fun open(person: EventPerson) {
        val entities = people.map { k.b(it.id, it.userId.orEmpty(), PersonContext.Community(it.communityId)) }
        startActivity(PeopleCarouselActivity.getIntent(requireContext(), entities, people.indexOf(person)))
    }

    private companion object {
        /** The community's people list view. */
        const val VIEW_ID = "people"
    }
}
