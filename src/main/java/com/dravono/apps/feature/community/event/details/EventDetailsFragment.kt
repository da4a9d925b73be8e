/*
 * Hosts the event screen: a FrameLayout with a ComposeView drawing the latest EventViewState and a
 * UserTermsComposeView on top for the terms dialog. renderState stores each state in Compose
 * state, which redraws the screen, and pushes the terms into the dialog only when they changed;
 * the dialog's buttons report back to EventViewModel. When the view model has no event yet, the
 * fragment takes one from its arguments, then the stored selection, then a query for the first
 * upcoming event the user attends. One-shot EventActions from the view model start activities,
 * show a toast or clear the event.
 */
package com.dravono.apps.feature.community.event.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.android.R
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.ui.base.MvvmFragment
import com.dravono.apps.feature.community.event.component.UserTermsComposeView
import com.dravono.apps.feature.sessions.list.ProgramListActivity
import com.dravono.apps.maps.expofp.ExpoFpMapActivity
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import com.valsafen.android.internal.feedback.FeedbackComponentDialog
import com.valsafen.android.internal.navigation.PeopleNavigator
import com.valsafen.android.internal.sections.EventHeaderItem
import com.valsafen.android.internal.sections.LoadingItem
import com.valsafen.android.internal.sections.SponsorsItem
import com.valsafen.android.internal.sections.ViewItem
import com.valsafen.android.internal.state.SubmitButtonState
import com.valsafen.android.internal.state.UserTermsState
import com.valsafen.android.internal.userterms.UserTermsButtonState
import com.valsafen.android.internal.userterms.UserTermsViewState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst

/**
 * The event tab: EventViewModel's sections as plain rows, its advert, feedback and sign-in prompts,
 * and the user-terms dialog while the view model asks for it. Shows the event of [ARG_EVENT_ID] /
 * [ARG_EVENT_SLUG], else the one selected last, else (nothing selected yet) the first upcoming event the user
 * attends in their first community.
 */
@AndroidEntryPoint(MvvmFragment::class)
class EventDetailsFragment : Hilt_EventDetailsFragment<EventViewState, EventViewModel>() {

    @Inject
    lateinit var selectedEventStorage: SelectedEventStorage

    @Inject
    lateinit var client: CoreApolloClient

    @Inject
    lateinit var peopleNavigator: PeopleNavigator

    /**
     * Written by renderState and read inside setContent, so every new state recomposes the screen;
     * it is null until the first state, and nothing is drawn until then.
     */
    private val screenState = mutableStateOf<EventViewState?>(null)
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no destroyed view.
     */
    private var termsView: UserTermsComposeView? = null
    /**
     * The terms last pushed to the dialog, compared in renderState to skip unchanged ones.
     */
    private var shownTerms: UserTermsViewState? = null

    override fun createViewModel(): EventViewModel = ViewModelProvider(this)[EventViewModel::class.java]

    override fun renderState(state: EventViewState) {
        screenState.value = state
        val terms = state.emptyState
        // Only a change in content or button state replaces the dialog state, so repeated equal
        // states don't reset an open dialog. Any button state other than LOADING maps to ENABLED,
        // and null terms set the dialog state to null.
        if (terms?.content != shownTerms?.content || terms?.buttonState != shownTerms?.buttonState) {
            termsView?.userTermDialogState?.value = terms?.let {
                UserTermsState(
                    mutableStateOf(it.content.userTerms),
                    if (it.buttonState == UserTermsButtonState.LOADING) SubmitButtonState.LOADING else SubmitButtonState.ENABLED,
                )
            }
            shownTerms = terms
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val terms = UserTermsComposeView(context).apply {
            appColoring.value = AppColoring.DEFAULT
            // Continue passes on the ids the dialog gives; a dismissal by a tap outside or by back
            // asks the view model to check acceptance again.
            onContinueClick = { ids -> viewModel.onUserTermResponseConfirm(ids) }
            onUserTermDialogDismissOnClickedOutSideOrOnBackPressed = { viewModel.checkUserTermsAccepted() }
        }
        termsView = terms
        return FrameLayout(context).apply {
            addView(ComposeView(context).apply { setContent { screenState.value?.let { EventScreen(it) } } })
            // Added after the ComposeView, so the FrameLayout draws the terms view on top of the
            // screen.
            addView(terms)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Actions are observed with the view's lifecycle, so none is handled while no view exists.
        viewModel.actions.observe(viewLifecycleOwner, ::onAction)
        // Only a view model with neither event id nor slug gets one here; a view model kept across
        // view recreation keeps its event.
        if (viewModel.getEventId() == null && viewModel.eventSlug == null) {
            // The argument id wins over the stored selection, and the slug comes only from the
            // arguments: with only a slug argument and a stored id, both are passed together.
            val eventId = arguments?.getString(ARG_EVENT_ID) ?: selectedEventStorage.getSelectedEventId()
            val eventSlug = arguments?.getString(ARG_EVENT_SLUG)
            if (eventId != null || eventSlug != null) viewModel.updateEventIds(eventId, eventSlug) else selectFirstEvent()
        }
    }

    /**
     * Runs in the view's lifecycle scope, so it is cancelled with the view. Any failure, including
     * no communities (first() throws) or no upcoming attended event, yields null and leaves the
     * event unset.
     */
    private fun selectFirstEvent() = viewLifecycleOwner.lifecycleScope.launch {
        runCatching {
            val communityId = client.getCommunities(null).awaitFirst().communities.nodes.first().id
            // Upcoming (past false) events the user attends, in ascending order; only the first
            // item is taken.
            val upcoming = Core_EventsFilterInput(past = Optional.present(false), attending = Optional.present(true))
            client.getEventList(communityId, null, upcoming, Core_SortOrderEnum.ASC).awaitFirst().items.firstOrNull()?.id
        }.getOrNull()?.let { viewModel.updateEventIds(it, null) }
    }

    override fun onDestroyView() {
        termsView = null
        // Resetting this lets the next non-null terms reach the dialog of a newly created view.
        shownTerms = null
        super.onDestroyView()
    }

    private fun onAction(action: EventAction) {
        val context = requireContext()
        // OpenSessions falls back to AppColoring.DEFAULT's primary color while no coloring is set.
        when (action) {
            is EventAction.AddToCalendar -> startActivity(action.intent)
            is EventAction.OpenLink.External -> startActivity(Intent(Intent.ACTION_VIEW, action.uri))
            is EventAction.OpenSessions -> startActivity(
                ProgramListActivity.createIntent(context, action.viewId, ContentContext.Event(action.eventId), action.label, (coloring ?: AppColoring.DEFAULT).primaryColor)
            )
            is EventAction.OpenMap -> startActivity(ExpoFpMapActivity.createIntent(context, action.parameters))
            EventAction.ShowNotAllowed -> Toast.makeText(context, R.string.event_not_allowed, Toast.LENGTH_LONG).show()
            // The tab shows no event once it is closed.
            EventAction.CloseEvent -> viewModel.updateEventIds(null, null)
            // A sponsor's profile is its exhibitor.
            is EventAction.OpenSponsor ->
                startActivity(peopleNavigator.getExhibitorCarouselIntent(context, action.eventId, action.profileIds, action.index, action.eventId))
            // Event settings and other views have no screen in this build.
            is EventAction.OpenEventSettings, is EventAction.OpenView -> Unit
        }
    }

    /**
     * Draws from top to bottom: error text, the advert with a dismiss button, a sign-in button for
     * the SignIn prompt, the feedback sheet while requested, then one block per section item.
     */
    @Composable
    private fun EventScreen(state: EventViewState) {
        // The whole column scrolls, since the items are plain composables rather than a lazy list.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            state.errorText?.let { Text(it) }
            state.advertisement?.let { ad ->
                Row {
                    Text(ad.adBannerImageUrl)
                    TextButton(onClick = viewModel::onDismissAdvertisement) { Text(stringResource(R.string.event_dismiss_advert)) }
                }
            }
            if (state.userPromptState is UserPromptState.SignIn) {
                Button(onClick = viewModel::onSignInClicked) { Text(stringResource(R.string.event_sign_in)) }
            }
            if (state.shouldShowFeedback) {
                // A dismissed sheet (back, a tap outside) counts as "no, thank you".
                FeedbackComponentDialog(
                    onBottomSheetDismiss = viewModel::onFeedbackCancelled,
                    onHappyToHelpClick = viewModel::onFeedbackRequested,
                    onNoThankYouClick = viewModel::onFeedbackCancelled,
                )
            }
            // Each section kind becomes text or buttons that call the view model, passing the
            // clicked view's or sponsor's id where there is one.
            for (item in state.viewHolderItems) {
                when (item) {
                    LoadingItem -> Text(stringResource(R.string.event_loading))
                    is EventHeaderItem -> {
                        Text(item.title)
                        Text(item.dates)
                        Row {
                            // These buttons only notify the view model; results come back as new
                            // states or actions.
                            TextButton(onClick = viewModel::onToggleTimezone) { Text(stringResource(R.string.event_timezone)) }
                            TextButton(onClick = viewModel::onAddToCalendarClicked) { Text(stringResource(R.string.event_add_to_calendar)) }
                            TextButton(onClick = viewModel::onEventSettingsClicked) { Text(stringResource(R.string.event_settings)) }
                        }
                    }
                    is ViewItem -> TextButton(onClick = { viewModel.onViewClicked(item.view.id) }) { Text(item.view.name) }
                    is SponsorsItem -> {
                        Text(item.group.name)
                        // One button per sponsor in the group, each passing that sponsor's id.
                        for (sponsor in item.group.sponsors) {
                            TextButton(onClick = { viewModel.onSponsorClicked(sponsor.details.id) }) { Text(sponsor.details.name) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Argument keys read in onViewCreated.
     */
    companion object {
        const val ARG_EVENT_ID = "eventId"
        const val ARG_EVENT_SLUG = "eventSlug"
    }
}
