/*
 * init starts loading with no cursor. Each page's people are added to those already loaded and the
 * combined list is posted before the next page is requested with the page's endCursor. Requests
 * therefore run one after another, and the list grows until hasNextPage is false or the cursor is
 * null.
 */
package com.dravono.apps.feature.people.connection

import androidx.lifecycle.SavedStateHandle
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.model.PersonItem
import com.valsafen.android.internal.profile.PublicPersonDataConverter
import com.valsafen.android.internal.users.SimpleUserConverter
import javax.inject.Inject
import timber.log.Timber

/** All the connections the user has in common with the arguments' user, page after page, as the list grows. */
@dagger.hilt.android.lifecycle.HiltViewModel
internal class CommonConnectionsViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    savedStateHandle: SavedStateHandle,
    private val client: CoreApolloClient,
    private val personDataConverter: PublicPersonDataConverter,
    private val simpleUserConverter: SimpleUserConverter,
) : BaseViewModel<List<PersonItem>>(baseDependencies) {

    /**
     * Read once, at construction, from the arguments held in the saved state.
     */
    private val userId = CommonConnectionsFragmentArgs.fromSavedStateHandle(savedStateHandle).userId

    init {
        load(null, emptyList())
    }

    /**
     * loaded carries the people from all earlier pages along the chain of calls.
     */
    private fun load(after: String?, loaded: List<PersonItem>) {
        addDisposable(
            client.getCommonConnections(userId, after)
                .observeOn(preferences.observeScheduler())
                .subscribe({ page ->
                    val people = loaded + page.items.map { simpleUserConverter.convert(personDataConverter.convertBasicUserInfo(it)) }
                    postState(people)
                    // With pages of 20, 20 and 5 people, the posted lists have 20, 40 and 45
                    // entries. A failed page is only logged, so the list stays as last posted.
                    if (page.hasNextPage && page.endCursor != null) load(page.endCursor, people)
                }, { Timber.e(it, "Error loading common connections") }),
        )
    }
}
