/*
 * setContentContext has to be called first: onInit and loadData return without loading while no
 * context is set. loadData posts a loading state that keeps the items already shown, fetches the
 * connections through the client, and turns each node into an item with row, tagged with the event
 * id. On failure the earlier items stay and the tracker's error message is added.
 */
package com.dravono.apps.feature.myvisits.people

import com.dravono.apps.android.coreapi.MyConnectionsQuery
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.c40.i
import com.valsafen.android.internal.f30.a
import com.valsafen.android.internal.i50.q
import com.valsafen.android.internal.model.ContactInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import timber.log.Timber
import javax.inject.Inject

/** The user's connections, as people of the content context's event; reloaded when the user signs in. */
@HiltViewModel
class MyConnectionsViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val client: CoreApolloClient,
) : BaseViewModel<i<a>>(baseDependencies), com.valsafen.android.internal.w30.x {

    /**
     * Null until setContentContext; loadData does nothing while it is.
     */
    private var contentContext: ContentContext? = null

    fun setContentContext(contentContext: ContentContext) {
        this.contentContext = contentContext
    }

    override fun onInit() = loadData()

    override fun loadData() {
        // Any context other than an Event gives an empty event id.
        val eventId = (contentContext ?: return).let { (it as? ContentContext.Event)?.eventId.orEmpty() }
        // The items of the current state, or none before the first state, are reused for the
        // loading and error states.
        val shown = if (hasState()) state.items else emptyList()
        postState(i(shown, isLoading = true))
        addDisposable(
            client.getMyConnections(null)
                .subscribeOn(preferences.io())
                .observeOn(preferences.observeScheduler())
                .subscribe(
                    { page -> postState(i(page.items.mapNotNull { row(it, eventId) })) },
                    { error ->
                        Timber.e(error, "Error loading my connections")
                        // The earlier items stay on screen along with the error.
                        postState(i(shown, error = tracker.getErrorMessage(error)))
                    },
                )
        )
    }

    /**
     * User info is tried first, so a node with it becomes a user item; otherwise a contact node
     * becomes an item with isContact set, and a node that is neither returns null and mapNotNull
     * drops it. Null first or last names become empty strings.
     */
    private fun row(node: MyConnectionsQuery.Node, eventId: String): a? {
        node.onCore_ConnectionUser?.basicUserInfo?.let { user ->
            return a(q(user.id, ContactInfo(user.firstName.orEmpty(), user.lastName.orEmpty(), user.jobTitle, user.organization, user.pictureUrl), eventId, user.id))
        }
        val contact = node.onCore_ConnectionContact ?: return null
        val info = contact.basicPersonInfo
        return a(q(contact.id, ContactInfo(info.firstName.orEmpty(), info.lastName.orEmpty(), info.jobTitle, info.organization, info.pictureUrl), eventId, isContact = true))
    }
}
