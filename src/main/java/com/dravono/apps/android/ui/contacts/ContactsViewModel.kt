package com.dravono.apps.android.ui.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.connection2.ContactConverter
import com.valsafen.android.internal.connection2.ContactWithTags
import com.valsafen.android.internal.contact.ContactType
import com.valsafen.android.internal.contacts2.Contact
import com.valsafen.android.internal.contacts2.ContactHeader
import com.valsafen.android.internal.contacts2.ContactItem
import com.valsafen.android.internal.contacts2.ContactListItem
import com.valsafen.android.internal.contacts2.ContactTag
import com.valsafen.android.internal.contacts2.ContactTagsRow
import com.valsafen.android.internal.contacts2.UserContact
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.py.n
import com.valsafen.android.internal.qy.initial
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import timber.log.Timber

/** The user's contacts (all pages of their connections), grouped by initial; a clicked tag keeps only the contacts carrying it. */
@HiltViewModel
internal class ContactsViewModel @Inject constructor(
    private val client: CoreApolloClient,
    private val contactConverter: ContactConverter,
) : ViewModel() {

    private val contacts = MutableLiveData<n>()
    val state: LiveData<n> get() = contacts

    private var loaded: List<ContactWithTags> = emptyList()
    private var selectedTag: ContactTag? = null

    init {
        refresh()
    }

    fun refresh() {
        post(refreshing = true)
        viewModelScope.launch {
            try {
                val all = mutableListOf<ContactWithTags>()
                var after: String? = null
                do {
                    val page = client.getMyConnections(after).subscribeOn(Schedulers.io()).awaitFirst()
                    all += page.items.mapNotNull(contactConverter::convert)
                    after = page.endCursor
                } while (page.hasNextPage && after != null)
                loaded = all
            } catch (error: Exception) {
                Timber.e(error, "Error loading contacts")
            }
            post(refreshing = false)
        }
    }

    /** Shows only the contacts with [tag]; clicking it again shows all. */
    fun onTagClicked(tag: ContactTag) {
        selectedTag = tag.takeIf { it != selectedTag }
        post(refreshing = contacts.value?.w() ?: false)
    }

    private fun post(refreshing: Boolean) {
        contacts.value = n(contactRows(loaded, selectedTag), refreshing)
    }
}

/**
 * The list's rows: the row of all tags, then for each initial (in order) a header and its contacts by name. With
 * [selected], only the contacts carrying that tag are listed.
 */
internal fun contactRows(contacts: List<ContactWithTags>, selected: ContactTag?): List<ContactListItem> {
    val tags = ContactTagsRow(contacts.flatMap { it.tags }.distinct())
    val shown = contacts.filter { selected == null || selected in it.tags }.map { (contact, _) ->
        val info = ContactInfo(contact.firstName, contact.lastName, contact.businessTitle, contact.companyName, contact.imageUrl)
        val profile = if (contact.type == ContactType.USER) UserContact(contact.id, info, contact.status) else Contact(contact.id, info, contact.status)
        ContactItem(contact.id, profile)
    }
    val sections = shown.sortedBy { it.personProfile.data.name.lowercase() }.groupBy { initial(it.personProfile.data.name) }.toSortedMap()
    return listOf(tags) + sections.flatMap { (letter, items) -> listOf(ContactHeader(letter, null)) + items }
}
