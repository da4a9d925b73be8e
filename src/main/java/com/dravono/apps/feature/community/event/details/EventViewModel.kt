/*
 * Runs the event details screen. It loads one event by id or slug from the repository on the io
 * scheduler and turns the result into a single EventViewState: section items, layout,
 * advertisement, user-terms prompt, badge scanning, user prompt and feedback flags. One-shot
 * navigation goes out through actions. A fetch fills the shared fields eventData, fetchedEvent,
 * eventSlug, eventPersonId and eventViewId, and most click handlers read them later. The usual
 * order of calls is updateEventIds, then reloadEvent, then loadEvent, then onEventFetched, and
 * only then user actions. Timezone toggles, terms acceptance, advertisement dismissal and feedback
 * each patch the current state with copy instead of reloading.
 */
package com.dravono.apps.feature.community.event.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.base.screencontext.ScreenContextCache
import com.valsafen.android.internal.acceptterms.AcceptUserTermsUseCase
import com.valsafen.android.internal.analytics.Analytics
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.base.EventReloadable
import com.valsafen.android.internal.common.ErrorLogger
import com.valsafen.android.internal.common.parseUrl
import com.valsafen.android.internal.exhibitor2.AdvertisementData
import com.valsafen.android.internal.eventdata.BadgeScanningEvaluator
import com.valsafen.android.internal.eventdata.EventData
import com.valsafen.android.internal.eventdata.EventDomainData
import com.valsafen.android.internal.eventdata.EventViewLayout
import com.valsafen.android.internal.eventdata.ImageAdvertisement
import com.valsafen.android.internal.eventdata.TextAdvertisement
import com.valsafen.android.internal.eventdata.VideoAdvertisement
import com.valsafen.android.internal.eventdetails.CalendarIntentBuilder
import com.valsafen.android.internal.eventdetails.EventDetails
import com.valsafen.android.internal.eventdetails.EventSectionGenerator
import com.valsafen.android.internal.eventdetails.EventViewAnalyticsUseCase
import com.valsafen.android.internal.eventdetails.GuestModeStorage
import com.valsafen.android.internal.eventdetails.ViewType
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import com.valsafen.android.internal.feedback.FeedbackFeatureStartupInitializer
import com.valsafen.android.internal.feedback.FeedbackShowEvaluator
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.navigation.EventDeeplinkHandler
import com.valsafen.android.internal.navigation.EventViewToActionConverter
import com.valsafen.android.internal.prompt.UserPromptStateGenerator
import com.valsafen.android.internal.redirection.ScreenRedirection
import com.valsafen.android.internal.sections.AdvertisementItem
import com.valsafen.android.internal.sections.EventHeaderItem
import com.valsafen.android.internal.sections.ImageAdvertisementItem
import com.valsafen.android.internal.sections.LoadingItem
import com.valsafen.android.internal.sections.TextAdvertisementItem
import com.valsafen.android.internal.sections.VideoAdvertisementItem
import com.valsafen.android.internal.selection.SelectedCommunityOrEventManager
import com.valsafen.android.internal.sponsors.SponsorItem
import com.valsafen.android.internal.sponsors.SponsorLink
import com.valsafen.android.internal.sponsors.SponsorProfile
import com.valsafen.android.internal.terms.UserTermsConverter
import com.valsafen.android.internal.userterms.UserTermItem
import com.valsafen.android.internal.userterms.UserTermsButtonState
import com.valsafen.android.internal.userterms.UserTermsContent
import com.valsafen.android.internal.userterms.UserTermsViewState

import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt injects every constructor parameter. BaseViewModel supplies the state, the tracker, the
 * repository, the schedulers, the event id and disposable handling used below. EventReloadable
 * lets other code trigger reloadEvent.
 */
@HiltViewModel
class EventViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val eventSectionGenerator: EventSectionGenerator,
    private val badgeScanningEvalutor: BadgeScanningEvaluator,
    private val eventDeeplinkHandler: EventDeeplinkHandler,
    private val eventViewToActionConverter: EventViewToActionConverter,
    private val selectedCommunityOrEventManager: SelectedCommunityOrEventManager,
    private val userPromptStateGenerator: UserPromptStateGenerator,
    private val guestModeStorage: GuestModeStorage,
    private val eventViewAnalyticsUseCase: EventViewAnalyticsUseCase,
    private val screenContextCache: ScreenContextCache,
    private val selectedEventStorage: SelectedEventStorage,
    private val acceptUserTermsUserCase: AcceptUserTermsUseCase,
    private val userTermsConverter: UserTermsConverter,
    private val analytics: Analytics,
    private val feedbackShowEvaluator: FeedbackShowEvaluator,
    private val feedbackFeatureStartupInitializer: FeedbackFeatureStartupInitializer
) : BaseViewModel<EventViewState>(baseDependencies), EventReloadable {

    companion object {
        /**
         * onEventFetchError compares the tracker's error code with this value. A match replaces
         * the screen with an empty state instead of showing error text.
         */
        private const val notAllowedErrorCode = "NOT_ALLOWED"
    }

    /**
     * Only onDismissAdvertisement sets this, and it is never reset. Once it is true, every later
     * fetch in this view model posts shouldShowFeedback as false.
     */
    private var advertisementDismissed = false
    private var featureEnabled = false
    /**
     * Holds the current fetch subscription so that loadEvent can dispose it before starting
     * another one. This stops an older fetch from posting over a newer one.
     */
    private var eventDisposable: Disposable? = null
    /**
     * Stays null until the first onEventFetched. Public handlers that need it throw
     * IllegalArgumentException while it is null. A successful terms acceptance replaces it with
     * updated user terms.
     */
    private var eventData: EventDetails? = null
    /**
     * Set by updateEventIds and again by each fetch. reloadEvent passes it together with the
     * current event id.
     */
    var eventSlug: String? = null
        private set

    /**
     * The event from the last fetch or the last successful timezone update. onToggleTimezone
     * copies its timezone flag from this value.
     */
    private var fetchedEvent: Event? = null
    /**
     * When this is null, the terms prompt is never built and onUserTermResponseConfirm returns
     * without doing anything.
     */
    private var eventPersonId: String? = null
    /**
     * Passed as an empty string to the view converter and to the deeplink handler when it is null.
     */
    var eventViewId: String? = null

    /**
     * One-shot actions for the screen. actions exposes them read-only as LiveData.
     */
    private val pendingActions = SingleLiveEvent<EventAction>()
    val actions: LiveData<EventAction> = pendingActions

    /**
     * Kept between fetches, so the loading state that loadEvent posts uses the previous event's
     * layout. It is LIST until the first fetch.
     */
    private var viewType: ViewType = ViewType.LIST

    /**
     * Seeds an empty, non-loading state so that the state.copy calls made before any fetch have
     * something to build on.
     */
    init {
        updateState(
            EventViewState(
                eventViewId = null,
                viewHolderItems = listOf(),
                viewType = viewType,
                indexMapList = null,
                isLoading = false
            )
        )
    }

    private fun hideUserTermsPrompt() {
        // hasAdminSpotlight goes back to true because onEventFetched derives it as emptyState ==
        // null. Removing the terms prompt therefore restores the spotlight.
        postState(state.copy(hasAdminSpotlight = true, emptyState = null))
    }

    private fun onEventDeselected() {
        // The selected event id is cleared before the close action, so the selection does not keep
        // pointing at the event being left.
        this.selectedCommunityOrEventManager.setSelectedEventId(null)
        pendingActions.send(EventAction.CloseEvent)
    }

    private fun onEventFetchCompleted() {
        // Completion only logs. State is posted by onEventFetched for each item the fetch emits.
        Timber.d("Successfully fetched event.")
    }

    /**
     * A not-allowed error empties the screen (ending the loading state, shown or pending) and
     * emits an action. Any other error shows its message.
     */
    private fun onEventFetchError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching an event!")

        val errorMessage = tracker.getErrorMessage(throwable)
        if (tracker.getErrorCode(throwable) == notAllowedErrorCode) {
            // This builds a new state instead of copying, so every field not passed here falls
            // back to the constructor's defaults. That drops any advertisement, prompt or error
            // text.
            postState(EventViewState(eventViewId = null, viewHolderItems = listOf()))
            pendingActions.post(EventAction.ShowNotAllowed)
        } else {
            postState(state.copy(errorText = errorMessage))
        }
    }

    private fun onEventFetched(eventWithViews: EventData) {
        // eventData wraps the domain data for the click handlers, while fetchedEvent keeps the
        // stored event for timezone toggling.
        this.eventData = EventDetails(eventWithViews.domainData)
        this.fetchedEvent = eventWithViews.event
        val eventData = eventWithViews.domainData
        // A null layout falls back to LIST, the same as an explicit LIST.
        this.viewType = when (eventData.viewLayout) {
            EventViewLayout.GRID -> ViewType.GRID
            EventViewLayout.LIST, null -> ViewType.LIST
        }

        this.eventViewId = eventData.eventViewId
        // Stores the event id in the base class; getEventId reads it back for clicks,
        // advertisement dismissal and reloads.
        setEventId(eventData.eventId)
        this.eventSlug = eventData.slug
        this.eventPersonId = eventData.personId

        this.selectedCommunityOrEventManager.setSelectedEventId(eventData.eventId)
        // The screen context records both the event and its view id. onSignInClicked and
        // navigation pass screenContext on.
        this.screenContextCache.update(
            ScreenContext.Event(
                eventId = eventData.eventId,
                eventViewId = eventData.eventViewId
            )
        )

        // generate returns a pair: the section items come first and the index map second.
        val eventSectionContent = this.eventSectionGenerator.generate(eventWithViews)

        val sectionList = eventSectionContent.first
        val indexMapList = eventSectionContent.second

        val userTerms = convertUserTerms(eventWithViews.domainData)
        // The terms prompt needs at least one converted term and a person id. For example, two
        // terms with a null person id give no prompt, so hasAdminSpotlight is true.
        val emptyState = if (userTerms.isNotEmpty() && this.eventPersonId != null) {
            UserTermsViewState(UserTermsContent(userTerms))
        } else {
            null
        }

        val advertisement =
            buildAdvertisementItem(eventWithViews.domainData.advertisements, eventData.eventId)
        // Feedback below is offered only when this result is UserPromptState.NoPrompt.
        val showUserPrompt = userPromptStateGenerator.generate(eventWithViews.domainData)

        postState(
            EventViewState(
                eventViewId = eventData.eventViewId,
                viewHolderItems = sectionList,
                viewType = this.viewType,
                hasAdminSpotlight = emptyState == null,
                emptyState = emptyState,
                indexMapList = indexMapList,
                advertisement = advertisement,
                isBadgeScanningEnabled = badgeScanningEvalutor.isEnabled(eventWithViews),
                userPromptState = showUserPrompt,
                shouldShowFeedback = advertisement == null && !advertisementDismissed && (showUserPrompt is UserPromptState.NoPrompt && feedbackShowEvaluator.shouldShowFeedback())
            )
        )

        // The community id is set only after the new state has been posted.
        this.selectedCommunityOrEventManager.setSelectedCommunityId(eventData.communityId)
    }

    /**
     * this.event is updated even when no header item exists and nothing is posted. Any error text
     * is cleared.
     */
    private fun applyEventUpdate(updatedEvent: Event) {
        this.fetchedEvent = updatedEvent

        // Returns early when there is no header item to refresh, although fetchedEvent has already
        // changed.
        val headerItem = state.viewHolderItems.filterIsInstance<EventHeaderItem>().firstOrNull() ?: return
        val updatedHeaderItem = headerItem.copy(event = updatedEvent)

        // Every header item is replaced by the same updated copy
        val newItems = state.viewHolderItems.map { item ->
            if (item is EventHeaderItem) {
                updatedHeaderItem
            } else {
                item
            }
        }

        postState(state.copy(viewHolderItems = newItems, errorText = null))
    }

    private fun onTimezoneChangeError(throwable: Throwable) {
        Timber.e(throwable, "Error updating timezone setting for the event!")
        // fetchedEvent is left unchanged here because applyEventUpdate runs only on success. The
        // next toggle therefore starts from the old value.
        val errorMessage = tracker.getErrorMessage(throwable)

        postState(state.copy(errorText = errorMessage))
    }

    private fun trackEventView(eventId: String, eventViewId: String) {
        // trackViewOpened takes the view id first and the event id second, which is the reverse of
        // this method's parameters.
        this.eventViewAnalyticsUseCase.trackViewOpened(eventViewId, eventId)
    }

    private fun setButtonState(buttonState: UserTermsButtonState) {
        // Does nothing unless a terms prompt is currently shown.
        val currentUserTerms = state.emptyState ?: return
        val viewItem =
            currentUserTerms.copy(buttonState = buttonState)

        postState(state.copy(emptyState = viewItem))
    }

    private fun buildAdvertisementItem(
        advertisements: List<AdvertisementData>,
        eventId: String
    ): AdvertisementItem? {
        // Only the first advertisement is considered; the others are ignored.
        val advertisement = advertisements.firstOrNull()

        // Dismissal is read per event from the repository, so a dismissal stored by
        // onDismissAdvertisement also hides the advertisement on later loads.
        val isAdvertisementDismissed = eventRepository.isAdvertisementDismissed(eventId)

        return if (isAdvertisementDismissed || advertisement == null) {
            null
        } else {
            // Each of the three advertisement types maps to its own item. A text advertisement
            // carries no hyperlink.
            when (advertisement) {
                is ImageAdvertisement -> ImageAdvertisementItem(
                    adsUsers = advertisement.adsUsers,
                    eventId = eventId,
                    adBannerImageUrl = advertisement.bannerImageUrl,
                    adHyperlinkUrl = advertisement.hyperlinkUrl
                )

                is VideoAdvertisement -> VideoAdvertisementItem(
                    adsUsers = advertisement.adsUsers,
                    eventId = eventId,
                    adBannerImageUrl = advertisement.bannerImageUrl,
                    adHyperlinkUrl = advertisement.hyperlinkUrl
                )

                is TextAdvertisement -> TextAdvertisementItem(
                    adsUsers = advertisement.adsUsers,
                    eventId = eventId,
                    adBannerImageUrl = advertisement.bannerImageUrl
                )
            }
        }
    }

    private fun loadEvent(eventId: String?, eventSlug: String?) {
        // The old subscription is disposed before the ids are checked, so the null-and-null path
        // also stops any earlier fetch.
        this.eventDisposable?.dispose()
        // With neither an id nor a slug, the method logs, posts an empty state and starts no
        // fetch.
        if (eventId == null && eventSlug == null) {
            ErrorLogger.logError("Unexpected error: view model received null for both event id and event slug!!")
            postState(EventViewState(eventViewId = null, viewHolderItems = listOf()))
            return
        }

        // The loading placeholder is posted with a delay of 150 on the computation scheduler
        // instead of at once. It reuses the current viewType.
        this.postStateDelayed(
            EventViewState(
                eventViewId = null,
                viewHolderItems = listOf(LoadingItem),
                viewType = viewType,
                indexMapList = null,
                isLoading = true
            ), 150L, preferences.computation()
        )

        // The fetch runs on io, and its callbacks run on main, so the state updates below happen
        // on the main scheduler.
        val eventObservable = eventRepository.getEvent(eventId, eventSlug)
            .subscribeOn(preferences.io())
            .observeOn(preferences.main())

        // Registered with the base class and also kept in eventDisposable, so the next loadEvent
        // can cancel it.
        this.eventDisposable = addDisposable(
            eventObservable.subscribeBy(
                ::onEventFetchError,
                ::onEventFetchCompleted,
                ::onEventFetched,
            )
        )
    }

    private fun convertUserTerms(eventDomainData: EventDomainData): List<UserTermItem> {
        val userTerms = eventDomainData.userTerms
        val accepted = eventDomainData.acceptedUserTerms
        // The converter receives both the full term list and the accepted terms. Its result
        // decides whether the terms prompt appears and which ids are sent on confirmation.
        return userTermsConverter.convert(userTerms, accepted)
    }

    fun onAddToCalendarClicked() {
        // Requires a loaded event. The calendar intent is built from that event's calendarData.
        val eventData = eventData ?: throw IllegalArgumentException("Required value was null.")
        val event = eventData.calendarData
        pendingActions.send(EventAction.AddToCalendar(CalendarIntentBuilder().build(event)))
    }

    fun onSignInClicked() {
        // The screen context is saved before the prompt is cleared and the login check runs.
        this.guestModeStorage.saveScreenContext(screenContext)
        postState(state.copy(userPromptState = UserPromptState.NoPrompt))
        // A guest gets the login page (LoginRequired).
        checkLoggedIn()
    }

    fun onDismissAdvertisement() {
        // Besides hiding the advertisement, this sets the flag that blocks feedback on later
        // fetches in this view model.
        this.advertisementDismissed = true
        postState(state.copy(advertisement = null, shouldShowFeedback = false))
        // Dismissal is stored per event, but only when an event id is known.
        getEventId()?.let { eventRepository.dismissAdvertisement(it) }
    }

    fun onViewClicked(viewId: String) {
        val eventData = eventData ?: throw IllegalArgumentException("Required value was null.")
        val viewList = eventData.views
        // A missing id or slug returns silently, whereas a missing eventData throws.
        val eventId = getEventId() ?: return
        val eventSlug = this.eventSlug ?: return
        trackEventView(eventId, viewId)
        // viewId must match one of eventData.views, because first throws when nothing matches. The
        // view open has already been tracked at that point.
        val data = viewList.first { it.view.id == viewId }
        pendingActions.send(
            eventViewToActionConverter.convert(
                eventId = eventId,
                eventViewId = this.eventViewId ?: "",
                eventSlug = eventSlug,
                data = data
            )
        )
    }

    fun onFeedbackRequested() {
        val data = eventData ?: throw IllegalArgumentException("Required value was null.")
        // The feedback flow is started in viewModelScope, so it is cancelled when the view model
        // is cleared.
        feedbackFeatureStartupInitializer.start(data.domainData.eventId, viewModelScope)
        postState(state.copy(shouldShowFeedback = false))
    }

    fun onFeedbackCancelled() {
        postState(state.copy(shouldShowFeedback = false))
        // The flag is cleared before the initializer is cancelled.
        feedbackFeatureStartupInitializer.cancel()
    }

    fun onEventSettingsClicked() {
        // Returns with no action when isAttendingEvent is true.
        if (isAttendingEvent()) {
            return
        }

        val eventData = eventData ?: throw IllegalArgumentException("Required value was null.")
        val event = eventData.domainData
        pendingActions.send(EventAction.OpenEventSettings(event.communityId, event.eventId, event.eventViewId))
    }

    fun onSponsorClicked(id: String) {
        val eventData = eventData ?: throw IllegalArgumentException("Required value was null.")
        val event = eventData.domainData
        // Sponsors are flattened across all groups, so an id is looked up over every group in
        // order.
        val sponsors = event.sponsorGroups.map { it.sponsors }.flatten()

        // An unknown id is ignored and is not tracked.
        val selectedSponsor = sponsors.firstOrNull { it.details.id == id } ?: return
        analytics.trackSponsorClicked(event.eventId, selectedSponsor.details.id)

        // A profile opens the sponsor pager, and a link with a url opens externally. Any other
        // sponsor type is only tracked.
        if (selectedSponsor is SponsorProfile) {
            emitSponsorSelected(selectedSponsor, sponsors, event.eventId)
        } else if (selectedSponsor is SponsorLink) {
            val url = selectedSponsor.url ?: return
            pendingActions.send(EventAction.OpenLink.External(parseUrl(url)))
        }
    }

    private fun emitSponsorSelected(
        sponsorData: SponsorProfile,
        allSponsors: List<SponsorItem>,
        eventId: String
    ) {
        val targetId = sponsorData.profileId ?: return

        // The pager list holds only profiles with a profileId, in group order. For example, with
        // groups [[A(p1), Link], [B(null), C(p3)]], selecting C gives allIds [p1, p3] and index 1.
        val allIds = allSponsors.filterIsInstance<SponsorProfile>().mapNotNull { it.profileId }
        val index = allIds.indexOf(targetId)
        if (index >= 0) {
            pendingActions.send(EventAction.OpenSponsor(eventId, allIds, index))
        }
    }

    fun onNavigateUp() {
        navigateUp(screenContext)
    }

    fun onBackClicked() {
        navigateBack(screenContext)
    }

    fun onToggleTimezone() {
        // Does nothing until an event has been fetched.
        val event = fetchedEvent ?: return
        val updatedEvent =
            event.copy(toggledTimezoneDisplay = !event.toggledTimezoneDisplay)

        // The change is saved first. The header is updated only after the save succeeds, with the
        // same copy that was saved.
        val observable = this.eventRepository.updateEvent(updatedEvent)
            .subscribeOn(preferences.io())
            .observeOn(preferences.main())

        addDisposable(
            observable.subscribeBy(
                ::onTimezoneChangeError,
                {
                    applyEventUpdate(updatedEvent)
                }
            )
        )
    }

    override fun reloadEvent() {
        // Uses the current id and slug. If both are null, loadEvent logs and clears the screen.
        loadEvent(getEventId(), this.eventSlug)
    }

    override fun isFeatureEnabled(): Boolean = featureEnabled

    fun handleScreenRedirection(viewScreenRedirection: ScreenRedirection.View): Boolean {
        // Returns false without an id or slug, so the caller handles the redirection some other
        // way. It returns true once an action has been sent.
        val eventId = getEventId() ?: return false
        val eventSlug = this.eventSlug ?: return false
        trackEventView(eventId, viewScreenRedirection.viewId)

        pendingActions.send(
            eventDeeplinkHandler.handle(
                eventId = eventId,
                eventViewId = this.eventViewId ?: "",
                eventSlug = eventSlug,
                viewList = this.eventData?.views ?: emptyList(),
                target = viewScreenRedirection
            )
        )

        return true
    }

    fun updateEventIds(eventId: String?, eventSlug: String?) {
        // The ids are stored before reloadEvent reads them back.
        this.selectedEventStorage.setSelectedEventId(eventId)
        setEventId(eventId)
        this.eventSlug = eventSlug

        reloadEvent()
    }

    /**
     * The default empty list selects none of the offered terms.
     */
    fun onUserTermResponseConfirm(idsOfAcceptedUserTerms: List<String> = listOf()) {
        val eventData = eventData ?: throw IllegalArgumentException("Required value was null.")
        val userTermsToShow = convertUserTerms(eventData.domainData)
        // Without a person id, the method returns before the button changes, so no loading state
        // is left on screen.
        val evenPersonId = this.eventPersonId ?: return

        // The button shows loading before the coroutine starts. Only the failure path returns it
        // to REGULAR.
        setButtonState(UserTermsButtonState.LOADING)
        viewModelScope.launch {
            val result =
                kotlin.runCatching {
                    // permissions lists every term shown, while selectedPermissions lists only the
                    // ones the user ticked.
                    acceptUserTermsUserCase.accept(
                        personId = evenPersonId,
                        permissions = userTermsToShow.map { it.id },
                        selectedPermissions = idsOfAcceptedUserTerms
                    )
                }

            result.getOrNull()?.let { userTerms ->
                val currentEventData =
                    this@EventViewModel.eventData ?: throw IllegalArgumentException("Required value was null.")
                // eventData is replaced with the terms returned by the use case, so later
                // convertUserTerms calls see them.
                val updatedEventData =
                    currentEventData.domainData.copy(userTerms = userTerms)
                this@EventViewModel.eventData =
                    EventDetails(updatedEventData)

                hideUserTermsPrompt()
            }
            result.exceptionOrNull()?.let {
                handleAcceptUserTermsError(it)
            }
        }
    }

    private fun handleAcceptUserTermsError(throwable: Throwable) {
        Timber.e(throwable, "Error accepting user terms")
        val errorMessage = tracker.getErrorMessage(throwable)
        // Resetting the button lets the user try again, and the error message is shown next to it.
        setButtonState(UserTermsButtonState.REGULAR)
        postState(state.copy(errorText = errorMessage))
    }

    fun checkUserTermsAccepted() {
        val eventData = eventData ?: throw IllegalArgumentException("Required value was null.")
        val userTermsToShow = convertUserTerms(eventData.domainData)
        // A declined mandatory term leaves the event; otherwise nothing is accepted
        if (userTermsToShow.any { it.isMandatory }) {
            // For example, terms [mandatory A, optional B] close the event. Terms [optional B]
            // alone are confirmed with an empty selection.
            onEventDeselected()
        } else {
            onUserTermResponseConfirm()
        }
    }
}
