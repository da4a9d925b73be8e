/*
 * Shows the upcoming meetings for either a user or an exhibitor within an event, chosen by the
 * parcelable context that the companion factory methods put into the launch intent. The view model
 * is built from that context, and its state arrives through renderState. renderState switches
 * between a Compose pull-to-refresh list and an error view, while the view model's one-off events
 * open a person, show a time-conflict sheet or pass on an edit message. Refreshing happens on
 * every resume, on pull-to-refresh and from the error view's action button.
 */
package com.dravono.apps.feature.meetings.upcomingmeetings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetFragment
import com.dravono.apps.feature.meetings.R
import com.dravono.apps.feature.meetings.databinding.ActivityUpcomingMeetingsBinding
import com.valsafen.android.internal.b90.p
import com.valsafen.android.internal.timeconflict.g
import com.valsafen.android.internal.timeconflict.o
import com.valsafen.android.internal.i40.c
import com.valsafen.android.internal.components.b
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.ExperimentalMaterialApi
import com.valsafen.android.internal.meetingrequest.k
import com.valsafen.android.internal.r50.B0
import com.valsafen.android.internal.r50.b
import com.valsafen.android.internal.yz.e
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList

@AndroidEntryPoint(StateActivity::class)
class UpcomingMeetingsActivity :
    Hilt_UpcomingMeetingsActivity<com.valsafen.android.internal.g90.a, UpcomingMeetingsViewModel>(),
    o {

    @Inject lateinit var meetingNavigator: p
    @Inject lateinit var upcomingMeetingsViewModelFactory: UpcomingMeetingsViewModel.Factory

    private val binding by ActivityViewBindingDelegate(this, ActivityUpcomingMeetingsBinding::inflate)

    private val activityContext by lazy {
        // Lazy, so the extra is read on first use, once the intent is available; the launching
        // intent must carry an UpcomingMeetingActivityContext under CONTEXT_KEY, as
        // createExhibitorIntent and createUserIntent put it, or the cast fails.
        intent.e(CONTEXT_KEY) as UpcomingMeetingActivityContext
    }

    /**
     * Compose state read by ShowUpcomingMeetings, so assigning a new list recomposes the list.
     */
    private var items: List<k> by mutableStateOf<List<k>>(emptyList<k>().toImmutableList())
    /**
     * Drives both the refreshing flag of the pull-refresh state and the indicator; set from the
     * view state on every render.
     */
    private var loading by mutableStateOf(false)

    /**
     * Only records a tracking event with isOwnMeeting fixed to false; opening the person happens
     * separately in openPerson when the view model emits NavigateToUser.
     */
    private val listener = object : UpcomingMeetingsListener {
        override fun onPersonClicked(
            userId: String,
            eventId: String,
            eventPersonId: String
        ) {
            viewModel.trackEvent(
                TrackingEventName.UPCOMING_MEETING_CLICKED(
                    displayedUserId = userId,
                    displayedUserEventPersonId = eventPersonId,
                    isOwnMeeting = false
                )
            )
        }
    }

    /**
     * ViewModelProvider keeps the instance for this activity, so the anonymous factory runs only
     * when none exists yet. It ignores key, class and SavedStateHandle and builds the model from
     * activityContext alone.
     */
    override fun createViewModel(): UpcomingMeetingsViewModel {
        return ViewModelProvider(
            this,
            object : AbstractSavedStateViewModelFactory(this, null) {
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    @Suppress("UNCHECKED_CAST")
                    return upcomingMeetingsViewModelFactory.create(activityContext) as T
                }
            }
        ).get(UpcomingMeetingsViewModel::class.java)
    }

    /**
     * A null request state hides both the list and the error view. Any state not matched keeps
     * whatever views were already shown.
     */
    override fun renderState(state: com.valsafen.android.internal.g90.a) {
        loading = state.f()
        when (val requestState = state.e()) {
            RequestState.Failure -> showErrorState()
            RequestState.NetworkFailure -> showNetworkError()
            is RequestState.Success -> showItems(requestState.items)
            null -> showContent()
            else -> {}
        }
    }

    private fun showContent() {
        binding.upcomingMeetingsListView.isVisible = false
        binding.errorView.isVisible = false
    }

    /**
     * The first resource is a string holding the name of an animation file, not a drawable.
     */
    private fun showErrorState() {
        binding.errorView.isVisible = true
        showEmptyState(
            R.string.anim_exclamation_purple_v2,
            R.string.home_nav_upcoming_meetings_tab_fetching_error_title,
            R.string.home_nav_upcoming_meetings_tab_fetching_error_message
        )
        binding.upcomingMeetingsListView.isVisible = false
    }

    private fun showNetworkError() {
        binding.errorView.isVisible = true

        showEmptyState(
            R.string.anim_errormessage_needs_internet_v2,
            R.string.generic_network_error_title,
            R.string.generic_network_error_subtitle
        )
        binding.upcomingMeetingsListView.isVisible = false
    }


    /**
     * Showing the list also hides the error view, so a successful refresh after a failure replaces
     * the error screen.
     */
    private fun showItems(items: List<k>) {
        binding.errorView.isVisible = false
        binding.upcomingMeetingsListView.isVisible = true
        this.items = items
    }

    /**
     * The three ids are resolved with getString before being passed on, and the animation is
     * started only after all three are set.
     */
    private fun showEmptyState(
        @StringRes animFile: Int,
        @StringRes title: Int,
        @StringRes message: Int
    ) {
        binding.errorView.apply {
            isVisible = true
            setAnimFile(getString(animFile))
            setTitle(getString(title))
            setMessage(getString(message))
            playAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root must be the content view before the toolbar is configured, because
        // getToolbar returns a view from that binding.
        setContentView(binding.root)
        
        getToolbar().title = resources.getString(R.string.upcoming_meetings_title)

        // The screen context carries only the event id, so the same message lookup serves both
        // user and exhibitor contexts.
        showMessage(ScreenContext.Event(activityContext.eventId))

        setSupportActionBar(getToolbar())

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.errorView.setOnActionClickedListener {
            viewModel.refresh()
        }

        binding.upcomingMeetingsListView.setContent {
            ShowUpcomingMeetings()
        }

        // Events are observed with this activity as lifecycle owner, so they are delivered only
        // while it is at least started.
        viewModel.events.observe(this, Observer(::handleEvent))
    }

    override fun onResume() {
        super.onResume()
        // Loading happens here rather than in onCreate, so the list is fetched on first display
        // and again every time the screen returns to the foreground.
        viewModel.refresh()
    }

    // Themed pull-to-refresh list of the upcoming meetings.
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun ShowUpcomingMeetings() {
        b(coloring = coloring) {
            // Pulling calls refresh, and the spinner then follows the loading flag set from the
            // next rendered state rather than the gesture itself.
            val pullRefreshState = rememberPullRefreshState(loading, { viewModel.refresh() })
            Box(modifier = Modifier.fillMaxWidth().pullRefresh(pullRefreshState)) {
                LazyColumn {
                    UpcomingMeetingsList(items, listener)
                }
                // Placed after the LazyColumn inside the Box, so it is drawn above the list at the
                // top centre.
                PullRefreshIndicator(loading, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }

    override fun getToolbar(): Toolbar = binding.toolbarView

    /**
     * Implements the callback from o. A d event is forwarded as a tracking event, a c event as a
     * meeting edit, and e is deliberately ignored.
     */
    override fun X0(event: g) {
        when (event) {
            is com.valsafen.android.internal.c50.d -> viewModel.trackEvent(event.d())
            is com.valsafen.android.internal.c50.c -> viewModel.editMeeting(event.d())
            com.valsafen.android.internal.c50.e -> {}
        }
    }

    private fun showMessage(screenContext: ScreenContext) {
        // Passes the screen context to c.c with a callback that sets the resulting message on the
        // toolbar through b.
        c.c(this, screenContext) { message ->
            getToolbar().b(message)
        }
    }

    private fun openPerson(personEvent: UpcomingMeetingsEvent.NavigateToUser) {
        // A null meetingId means no particular meeting is targeted; only the user and event person
        // ids from the event are passed.
        val intent = meetingNavigator.a(
            context = this,
            userId = personEvent.userId,
            eventPersonId = personEvent.eventPersonId,
            meetingId = null
        )
        startActivity(intent)
    }

    /**
     * Handles one-off view model events, as opposed to renderState, which redraws persistent
     * state.
     */
    private fun handleEvent(event: UpcomingMeetingsEvent) {
        when (event) {
            is UpcomingMeetingsEvent.DisplayTimeConflict ->
                showTimeConflict(event)

            is UpcomingMeetingsEvent.EditMeeting -> B0(event.message)

            is UpcomingMeetingsEvent.NavigateToUser -> openPerson(event)
        }
    }

    private fun showTimeConflict(personEvent: UpcomingMeetingsEvent.DisplayTimeConflict) {
        // Shown with a null fragment tag, so nothing here stops a second sheet from stacking if
        // the event arrives twice.
        TimeConflictBottomSheetFragment.newInstance(
            timeConflict = personEvent.timeConflict,
            newStartsAt = personEvent.newStartsAt,
            newEndsAt = personEvent.newEndsAt
        )
            .show(
                supportFragmentManager,
                null
            )
    }

    companion object {
        /**
         * Shared by the intent factories and activityContext; both sides must use the same key.
         */
        private const val CONTEXT_KEY = "context"

        private fun createIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, UpcomingMeetingsActivity::class.java)
                .apply {
                    putExtras(bundle)
                }
        }

        /**
         * Builds the exhibitor variant of the context; the activity itself doesn't branch on the
         * variant, which is left to the view model factory.
         */
        fun createExhibitorIntent(
            context: Context,
            exhibitorId: String,
            eventId: String,
        ): Intent {
            val bundle = Bundle()
            bundle.putParcelable(
                CONTEXT_KEY,
                UpcomingMeetingActivityContext.Exhibitor(
                    eventId = eventId,
                    exhibitorId = exhibitorId
                )
            )
            return createIntent(context, bundle)
        }

        /**
         * Unlike the exhibitor variant, this one also needs the event person id alongside the user
         * id.
         */
        fun createUserIntent(
            context: Context,
            userId: String,
            eventId: String,
            eventPersonId: String,
        ): Intent {
            val bundle = Bundle()
            bundle.putParcelable(
                CONTEXT_KEY,
                UpcomingMeetingActivityContext.User(
                    eventId = eventId,
                    eventPersonId = eventPersonId,
                    userId = userId
                )
            )
            return createIntent(context, bundle)
        }
    }
}
