/*
 * Drives a person profile screen: after bindBasicInfo stores the person's basic info, refresh
 * shows placeholder cards, checks whether the person is blocked, then streams the profile merged
 * with stored contact info into a PersonViewState.Loaded list of cards. User actions (rating, tags
 * and notes, connection requests, meetings, program and exhibitor bookmarks, blocking, downloads)
 * either change the matching card in the current Loaded state right away or after a repository
 * call completes. Lasting screen state goes through postState, while one-shot navigation and
 * errors go out as ViewEvents on stateLiveData. The fields userId, contactId, meetingData and
 * shareableContent are cached from the last applied profile and read by later actions. Most
 * helpers cast currentState to Loaded, so they assume a profile state has already been posted.
 */
package com.dravono.apps.feature.people.person

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dravono.apps.core.data.model.session.Session
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.data.worker.ContactInfoWorker
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.mask.ProfileMask
import com.valsafen.android.internal.appstate.AppStateManager
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.person2.PersonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

/**
 * tracker, preferences, sessionProvider, errorMessageProvider, bookmarkEvents, eventId,
 * currentState and the postState, updateState and addDisposable helpers are not declared here and
 * are inherited. preferences.io() and preferences.main() serve as the Rx schedulers for background
 * work and for delivering results.
 */
@HiltViewModel
class PersonViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val cardsFacade: PersonProfileFacade,
    private val appStateManager: AppStateManager,
    private val analytics: com.valsafen.android.internal.la0.i,
    private val bookmarkProgramUseCase: com.valsafen.android.internal.k30.a,
    private val userRepository: com.valsafen.android.internal.e00.p0,
    private val notificationRepository: com.valsafen.android.internal.e00.a0,
    private val bookmarkExhibitorUseCase: com.valsafen.android.internal.q30.a,
    private val bookedMeetingUseCase: com.valsafen.android.internal.r30.p,
    private val resources: Resources,
    private val workManager: WorkManager,
    private val meetingRepository: com.valsafen.android.internal.e00.x,
    private val meetingToPastMeetingConverter: com.valsafen.android.internal.na0.c,
    private val profileBlockRepository: com.valsafen.android.internal.ma0.c,
    private val reportUserLinkCreator: com.valsafen.android.internal.ma0.f,
    private val slotConverter: com.valsafen.android.internal.l90.l,
    private val maskConverter: com.valsafen.android.internal.ka0.c,
    private val personRepository: PersonRepository,
    private val shareableContentConverter: com.valsafen.android.internal.a60.a,
    private val sessionContextEditor: Session,
    private val downloadManagerFacade: com.valsafen.android.internal.xz.g,
    private val stringResourceProvider: com.valsafen.android.internal.yz.z,
) : BaseViewModel<PersonViewState>(baseDependencies), com.valsafen.android.internal.w30.x {

    // Carries one-shot ViewEvents such as navigation, dialogs and errors. It is exposed only as
    // the read-only stateLiveData, so only this class can emit events.
    private val stateSubject = SingleLiveEvent<ViewEvent>()
    val stateLiveData: LiveData<ViewEvent> = stateSubject
    // Taken from the profile in applyProfile. It stays null until a profile has been applied.
    var profileImage: EditableProfile? = null
        private set
    // Null until a profile has been applied. saveConnectionEdit, updateRating and openChat return
    // early while it is null.
    private var userId: String? = null
    // The meeting variant of the last applied profile. Several methods cast it with a hard `as` to
    // FutureMeetings or AvailableSlots, so they may only be called while it holds that variant;
    // otherwise a ClassCastException is thrown.
    private var meetingData: UserMeetingData? = null
    private var bookmarkDisposable: Disposable? = null
    // Records which download was requested before the permission check, so that
    // onDownloadPermissionGranted knows whether to export a vCard URL or fetch the contact PDF.
    private var vCardState: VCardState? = null
    // Set when refresh starts and cleared in doFinally, so a second refresh is ignored while one
    // is running.
    private var refreshing: Boolean = false
    // Null until a profile supplies it. While it is null, share does nothing.
    private var shareableContent: com.valsafen.android.internal.a60.f? = null
    // Must be set through bindBasicInfo before refresh or any action runs, since nearly every
    // method reads it. updateBasicInfoSection replaces it with the name, job and photo from the
    // loaded BasicInfoCard.
    lateinit var basicInfo: com.valsafen.android.internal.i50.k
        private set
    // Holds a provisional value from getBasicInfoId when refresh starts, then takes the profile's
    // contactId in applyProfile.
    var contactId: String? = null
        private set

    // Clears isDeleting so the screen leaves its deleting state while it shows the error.
    private fun onDeleteContactFailed(throwable: Throwable) {
        Timber.e(throwable, "Error deleting contact!")
        val errorMessage = tracker.getErrorMessage(throwable)
        postState(loadedState().copy(isDeleting = false, errorMessage = errorMessage))
    }

    // handleCommonError gets the first chance at the error. An Error event is emitted only when it
    // returns false, so the same failure is never reported twice.
    private fun handleError(
        throwable: Throwable,
        logMessage: String,
    ) {
        Timber.e(throwable, logMessage)
        if (!handleCommonError(throwable)) {
            stateSubject.r(ViewEvent.Error(tracker.getErrorMessage(throwable)))
        }
    }

    // Unlike handleError, this keeps the message in the Loaded state rather than emitting a
    // one-shot event.
    private fun toggleExhibitorUpdateFailed(throwable: Throwable) {
        Timber.e(throwable, "Error toggling exhibitor update state")
        val errorMessage = tracker.getErrorMessage(throwable)
        postState(loadedState().copy(errorMessage = errorMessage), throwable)
    }

    // A decline changes the person's meetings, so the whole profile is reloaded instead of being
    // patched locally.
    private fun onDeclineMeetingCompleted() {
        refresh()
    }

    /** A session's playlist could not be opened (e.g. the user may not see its event): the error shows. */
    fun onProgramOpenFailed(throwable: Throwable) = handleError(throwable, "Error opening program")

    // Emits the error directly and does not go through handleCommonError.
    private fun sendMeetingFeedbackFailed(error: Throwable) {
        Timber.e(error, "Error sending meeting feedback!")
        stateSubject.r(ViewEvent.Error(tracker.getErrorMessage(error)))
    }

    // Hides the feedback hint only if it points at this exact meeting. A hint for a different
    // meeting stays visible.
    private fun onMeetingFeedbackSent(meetingData: com.valsafen.android.internal.n10.h) {
        val currentHint = loadedState().feedbackHint
        if (currentHint is DisplayMeetingFeedbackHint.Meeting && currentHint.meetingId == meetingData.w()) {
            postState(loadedState().copy(feedbackHint = DisplayMeetingFeedbackHint.Hidden, errorMessage = null))
        }
        // The converter receives both the server meeting and the existing past meeting, and its
        // result replaces that entry in every PastMeetingsCard holding the id.
        viewModelScope.launch {
            updatePastMeetings(meetingData.w()) { pastMeeting ->
                meetingToPastMeetingConverter.a(meetingData, pastMeeting)
            }
        }
    }

    // Merges the stored contact info into the ContactInfoCard one field at a time: a non-null
    // field from contactInfo wins, and a null one keeps the card's value. For example, contactInfo
    // with i() = 3.0 and a null h() gives rating 3.0f and leaves the card's note unchanged.
    private fun applyProfile(
        profile: PersonProfile,
        contactInfo: com.valsafen.android.internal.h00.b? = null,
    ) {
        var productList = profile.cards
        val infoCard = productList.firstOrNull { it is ContactInfoCard } as? ContactInfoCard
        if (infoCard != null) {
            val tags =
                contactInfo?.j()?.map {
                    TextTag(it, com.valsafen.android.internal.r50.b1.K(resources, R.color.contact_tag))
                }
            val updatedCard =
                infoCard.copy(
                    tags = tags ?: infoCard.tags,
                    note = contactInfo?.h() ?: infoCard.note,
                    rating = contactInfo?.i()?.toFloat() ?: infoCard.rating,
                )
            productList = productList.map { product -> if (product is ContactInfoCard) updatedCard else product }
        }
        // These cached fields feed later actions such as booking, chat, sharing and rating.
        meetingData = profile.meetingData
        userId = profile.userId
        contactId = profile.contactId
        profileImage = profile.profileImage
        shareableContent = profile.shareableContent
        // first() throws NoSuchElementException when the profile has no BasicInfoCard. The loaded
        // name and photo are copied back into basicInfo here.
        updateBasicInfoSection(productList.filterIsInstance<BasicInfoCard>().first())
        // isRefreshing takes the current flag, which is still true while the refresh stream runs.
        // onRefreshCompleted clears it once the stream ends.
        postState(
            PersonViewState.Loaded(
                cards = productList,
                isRefreshing = refreshing,
                contactHint = profile.contactHint,
                feedbackHint = profile.feedbackHint,
                isBlocked = profile.isBlocked,
            ),
        )
    }

    // Only AvailableSlots and FutureMeetings produce an event, and neither sets a preselected
    // slot.
    private fun buildBookMeetingEvent(meetingSlotsState: UserMeetingData?): ViewEvent.BookMeeting? {
        return when (meetingSlotsState) {
            is UserMeetingData.AvailableSlots ->
                createBookMeetingEvent(
                    meetingSlotsState.eventId,
                    meetingSlotsState.slots,
                    meetingSlotsState.eventPersonId,
                    null,
                )
            is UserMeetingData.FutureMeetings ->
                createBookMeetingEvent(
                    meetingSlotsState.eventId,
                    meetingSlotsState.slots,
                    meetingSlotsState.eventPersonId,
                    null,
                )
            // No bookable slots, so onBookMeetingClicked does nothing.
            UserMeetingData.NoMeeting, is UserMeetingData.Requested, null -> null
        }
    }

    // Only a Loaded state carries the flag. An Empty state posted for a blocked person is left as
    // it is.
    private fun onRefreshCompleted() {
        val state = currentState
        if (state is PersonViewState.Loaded) {
            postState(state.copy(isRefreshing = false))
        }
    }

    // The first entry of availableSlots is always converted, so the list must not be empty;
    // first() throws on an empty list. selectedSlot is converted only when one is given.
    private fun createBookMeetingEvent(
        eventId: String,
        availableSlots: List<com.valsafen.android.internal.c20.e>,
        evenPersonId: String,
        selectedSlot: com.valsafen.android.internal.c20.e?,
    ): ViewEvent.BookMeeting {
        val name = basicInfo.b().name
        val slot: Slot? = if (selectedSlot != null) slotConverter.a(eventId, selectedSlot) else null
        val firstSlot: Slot = slotConverter.a(eventId, availableSlots.first())
        val meetingPerson = createMeetingPerson(evenPersonId)
        return ViewEvent.BookMeeting(name, slot, firstSlot, eventId, meetingPerson)
    }

    // Empty, which refresh emits for a blocked person, replaces the whole screen. Loaded applies
    // the profile together with its contact info.
    private fun handleContactResult(result: ContactResult) {
        if (result == ContactResult.Empty) {
            postState(PersonViewState.Empty)
        } else if (result is ContactResult.Loaded) {
            applyProfile(result.profile.f(), result.profile.e())
        }
    }

    private fun createMeetingPerson(eventPersonId: String): com.valsafen.android.internal.la0.k {
        return com.valsafen.android.internal.la0.k(
            eventPersonId,
            basicInfo.b().j(),
            basicInfo.b().l(),
            basicInfo.b().k(),
        )
    }

    // A failure is shown only over an existing Loaded state. The new Loaded drops any hints and
    // fields not passed, and it resets isBlocked to false.
    private fun onFetchProfileFailed(throwable: Throwable) {
        Timber.e(throwable, "Error fetching profile")
        val message = tracker.getErrorMessage(throwable)
        val state = currentState
        if (state is PersonViewState.Loaded) {
            val cards =
                if (throwable is com.valsafen.android.internal.t20.d && throwable.a() == "NOT_ALLOWED") {
                    listOf(ErrorItem(message, stringResourceProvider.c(R.string.profile_not_allowed_action)))
                } else {
                    // For any other error the cards loaded so far stay, and only the loader is
                    // removed.
                    state.cards.filter { it !is LoaderCard }
                }
            postState(
                PersonViewState.Loaded(
                    cards = cards,
                    isRefreshing = false,
                    errorMessage = message,
                    isBlocked = false,
                ),
            )
        }
    }

    // Receives pairs of (sessionId, bookmarked) from bookmarkEvents. If no program with that id is
    // shown in any ProgramCard, the event is ignored.
    private fun onSessionModeChanged(bookmark: Pair<String, Boolean>) {
        val state = currentState as? PersonViewState.Loaded ?: return
        val (sessionId, isBookmarked) = bookmark
        // Flattens the program sections of every ProgramCard and keeps the first j30.g whose id
        // matches.
        val program =
            state.cards
                .mapNotNull { (it as? ProgramCard)?.programSection?.m() }
                .flatten()
                .filterIsInstance<com.valsafen.android.internal.j30.g>()
                .firstOrNull { it.id == sessionId }
        // The program is rebuilt with the session context that sessionContextEditor.setBookmarked
        // returns, and programUpdate swaps it into each card that contains it.
        if (program != null) {
            programUpdate(
                com.valsafen.android.internal.j30.g.H(
                    program,
                    null,
                    sessionContextEditor.setBookmarked(isBookmarked, program.L()),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    262141,
                    null,
                ),
            )
        }
    }

    // Passes the URL, the person's name and the "export" label to the download facade.
    private fun exportVCard(url: String) {
        downloadManagerFacade.a(url, basicInfo.b().name, "export")
    }

    // The original card is passed in, not its loading copy, so the restored card drops the loading
    // flag.
    private fun onConnectionRequestFailed(
        throwable: Throwable,
        card: ConnectionCard,
    ) {
        Timber.e(throwable, "Error interacting with the request card!")
        val errorMessage = tracker.getErrorMessage(throwable)
        replaceConnectionCard(card.copy(isLoading = false), errorMessage)
    }

    // Syncs pending contact info changes once the device is online again.
    private fun scheduleContactInfoSync() {
        // With NetworkType.CONNECTED, WorkManager holds the request until any network connection
        // is available.
        val constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val request =
            OneTimeWorkRequestBuilder<ContactInfoWorker>()
                .setConstraints(constraints)
                .build()
        workManager.enqueue(request)
    }

    // Builds the placeholder cards shown while the profile loads: a BasicInfoCard from the bound
    // info and, unless displayLoader is false, a LoaderCard after it.
    private fun buildContactItems(displayLoader: Boolean = true): List<PersonCard> {
        getBasicInfoId()
        // NOT_CONNECTED and SELF show no status badge. Any other status, such as CONNECTED,
        // supplies its own icon and description.
        val connectionStatus =
            basicInfo.d()?.takeUnless {
                arrayOf(
                    com.valsafen.android.internal.i50.m.NOT_CONNECTED,
                    com.valsafen.android.internal.i50.m.SELF,
                ).contains(it)
            }
        // With no status to show, both the icon and the description are null.
        val (statusIcon, statusDescription) =
            if (connectionStatus != null) connectionStatus.icon to connectionStatus.desc else null to null
        return listOfNotNull(
            BasicInfoCard(
                basicInfo.b().j(),
                basicInfo.b().l(),
                basicInfo.b().m(),
                null,
                basicInfo.b().i(),
                basicInfo.b().k(),
                statusIcon,
                statusDescription,
                isConnected(basicInfo),
                isNotConnected(basicInfo),
            ),
            if (displayLoader) LoaderCard else null,
        )
    }

    // Variant b yields p(), which may be null; c yields o(); a always yields null.
    private fun getBasicInfoId(): String? {
        return when (val info = basicInfo) {
            is com.valsafen.android.internal.i50.k.b -> info.p()
            is com.valsafen.android.internal.i50.k.c -> info.o()
            is com.valsafen.android.internal.i50.k.a -> null
        }
    }

    // Pairs the meeting from FutureMeetings with the entry of the same id, read through t(), in
    // any MeetingsCard. It returns null when no MeetingsCard lists it, but getMeetingFromFuture
    // runs first and throws if the meeting is not among the future meetings.
    private fun findMeetingRequest(meetingId: String): MeetingWithBooking? {
        val meeting = getMeetingFromFuture(meetingId)
        val bookedMeeting =
            loadedState().cards
                .filterIsInstance<MeetingsCard>()
                .flatMap { it.section.j() }
                .firstOrNull { it.t() == meetingId }
        return if (bookedMeeting != null) MeetingWithBooking(meeting, bookedMeeting) else null
    }

    // The hard cast and first() throw when meetingData is not FutureMeetings or holds no meeting
    // with this id.
    private fun getMeetingFromFuture(meetingId: String): com.valsafen.android.internal.n10.h {
        val future = meetingData as UserMeetingData.FutureMeetings
        return future.meetings.first { it.f().w() == meetingId }.f()
    }

    private fun onSelfUserError(throwable: Throwable) {
        Timber.e(throwable, "Error getting self user!")
        stateSubject.r(ViewEvent.Error(tracker.getErrorMessage(throwable)))
    }

    // Needs an id and a logged-in session; otherwise it does nothing. The URL is fetched in a
    // coroutine, and a null URL is dropped without any message.
    private fun getContactPdfUrl() {
        val userId = getBasicInfoId()
        if (userId != null && sessionProvider.d().isLoggedIn) {
            viewModelScope.launch {
                val url = personRepository.h(userId)
                if (url != null) exportVCard(url)
            }
        }
    }

    // Emits the event only when a future meeting with this id exists. The hard cast still requires
    // meetingData to be FutureMeetings.
    private fun setActionButtonVisible(
        meetingId: String,
        showActionButton: Boolean,
    ) {
        val future = meetingData as UserMeetingData.FutureMeetings
        val meeting = future.meetings.firstOrNull { it.f().w() == meetingId }
        if (meeting != null) {
            stateSubject.r(ViewEvent.MeetingAction(showActionButton, meeting.f().w(), meeting.f().t()))
        }
    }

    // Unlike getEntityNameOf, variant b uses p() here, and requireNotNull throws
    // IllegalArgumentException when it is null.
    private fun getConnectionType(info: com.valsafen.android.internal.i50.k): String {
        return when (info) {
            is com.valsafen.android.internal.i50.k.a -> info.l()
            is com.valsafen.android.internal.i50.k.b -> requireNotNull(info.p())
            is com.valsafen.android.internal.i50.k.c -> info.o()
        }
    }

    // Both sources run on the io scheduler. An error from either one ends the stream and reaches
    // onFetchProfileFailed.
    private fun loadProfile(): Observable<com.valsafen.android.internal.la0.x> {
        val profile = cardsFacade.observeProfile(basicInfo).subscribeOn(preferences.io())
        val contactInfo =
            com.valsafen.android.internal.b00.e.q(userRepository.y(getPersonId()))
                .subscribeOn(preferences.io())
        // flatMapSingle subscribes to contactInfo again for each profile emission, so every
        // updated profile is paired with freshly read contact info.
        return profile.flatMapSingle { personProfile ->
            contactInfo.map { com.valsafen.android.internal.la0.x(personProfile, it) }
        }
    }

    private fun getPersonId(): String = getEntityNameOf(basicInfo)

    private fun getEntityNameOf(info: com.valsafen.android.internal.i50.k): String {
        return when (info) {
            is com.valsafen.android.internal.i50.k.a -> info.l()
            is com.valsafen.android.internal.i50.k.b -> info.m()
            is com.valsafen.android.internal.i50.k.c -> info.o()
        }
    }

    // Removes every card equal to the given one. Because the new Loaded keeps only isBlocked, any
    // message and hint are cleared.
    private fun onCardRemoved(card: PersonCard) {
        val newCards = loadedState().cards.filter { it != card }
        postState(PersonViewState.Loaded(cards = newCards, isBlocked = loadedState().isBlocked))
    }

    // Throws ClassCastException when the state is not Loaded, so every caller depends on a profile
    // state having been posted.
    private fun loadedState(): PersonViewState.Loaded = currentState as PersonViewState.Loaded

    private fun onMeetingSelected(meetingId: String) {
        val meeting = getMeetingFromFuture(meetingId)
        stateSubject.r(ViewEvent.Meeting(meeting.w(), meeting.t()))
    }

    private fun emitAgendaConflicts(
        showUserAgendaConflicts: Boolean,
        sessionId: String,
        eventId: String,
    ) {
        if (showUserAgendaConflicts) {
            stateSubject.r(ViewEvent.AgendaConflicts(eventId, sessionId))
        }
    }

    // Only variant b can report NOT_CONNECTED. Variants a and c always give false here.
    private fun isNotConnected(basicInfo: com.valsafen.android.internal.i50.k): Boolean {
        return when (basicInfo) {
            is com.valsafen.android.internal.i50.k.b ->
                basicInfo.d() == com.valsafen.android.internal.i50.m.NOT_CONNECTED
            is com.valsafen.android.internal.i50.k.a, is com.valsafen.android.internal.i50.k.c -> false
        }
    }

    // Writes the loaded name, job, company and photo back into basicInfo through a(), so later
    // book, export, report and share actions use the fresh values.
    private fun updateBasicInfoSection(section: BasicInfoCard?) {
        if (section == null) return
        basicInfo =
            basicInfo.a(
                com.valsafen.android.internal.i50.s(
                    section.firstName,
                    section.lastName,
                    section.jobTitle,
                    section.companyName,
                    section.photoUrl,
                ),
            )
    }

    // Unlike isNotConnected, this compares d() for every variant.
    private fun isConnected(basicInfo: com.valsafen.android.internal.i50.k): Boolean =
        basicInfo.d() == com.valsafen.android.internal.i50.m.CONNECTED

    // Only the first ExhibitorCard is updated. If none is shown, the method returns at once.
    private fun applyExhibitorBookmark(exhibitor: com.valsafen.android.internal.b30.a) {
        val exhibitorCard = loadedState().cards.filterIsInstance<ExhibitorCard>().firstOrNull() ?: return
        val exhibitors =
            exhibitorCard.section.f().map {
                // The entry whose t() matches is replaced by the new exhibitor. All others keep
                // their instances.
                if (it is com.valsafen.android.internal.b30.a && it.t() == exhibitor.t()) exhibitor else it
            }
        val updatedCard =
            ExhibitorCard(
                com.valsafen.android.internal.o30.b.e(exhibitorCard.section, null, exhibitors, 0, 5, null),
            )
        val updatedCards = loadedState().cards.map { card -> if (card is ExhibitorCard) updatedCard else card }
        updateState(loadedState().copy(cards = updatedCards))
    }

    // Swaps the entry with the matching t() in every MeetingsCard.
    private fun replaceBookedMeeting(bookedMeeting: com.valsafen.android.internal.r30.k) {
        val productList =
            loadedState().cards.map { card ->
                if (card is MeetingsCard) {
                    val meetings =
                        card.section.j().map { if (it.t() == bookedMeeting.t()) bookedMeeting else it }
                    MeetingsCard(
                        com.valsafen.android.internal.r30.f.h(
                            card.section,
                            null,
                            null,
                            false,
                            meetings.toImmutableList(),
                            false,
                            false,
                            55,
                            null,
                        ),
                    )
                } else {
                    card
                }
            }
        // The new Loaded keeps only isBlocked, so any earlier errorMessage or hint is cleared.
        postState(PersonViewState.Loaded(cards = productList, isBlocked = loadedState().isBlocked))
    }

    // Each PastMeetingsCard that holds the meeting is rewritten in turn. The state is read again
    // on every iteration, so later cards build on the cards posted before them.
    private suspend fun updatePastMeetings(
        meetingId: String,
        newPastMeetingCreator: suspend (com.valsafen.android.internal.r30.s) -> com.valsafen.android.internal.r30.s,
    ) {
        val pastMeetingSections = loadedState().cards.filterIsInstance<PastMeetingsCard>()
        for (currentPastMeetingSection in pastMeetingSections) {
            val pastMeeting =
                currentPastMeetingSection.meetings.firstOrNull { it.id == meetingId } ?: continue
            // The creator is a suspend function, so the loop can suspend here between the read of
            // the card and the post.
            val newPastMeeting = newPastMeetingCreator(pastMeeting)
            val newMeetings =
                currentPastMeetingSection.meetings.map { meeting ->
                    if (meeting.id == meetingId) newPastMeeting else meeting
                }
            val updatedSection = currentPastMeetingSection.copy(meetings = newMeetings)
            val newCardList =
                loadedState().cards.map { existingCard ->
                    if (existingCard is PastMeetingsCard && existingCard.id == currentPastMeetingSection.id) {
                        updatedSection
                    } else {
                        existingCard
                    }
                }
            postState(loadedState().copy(cards = newCardList))
        }
    }

    // Puts back the card as it was before the optimistic rating and shows the error in the state.
    private fun onRatingUpdateFailed(
        throwable: Throwable,
        infoCard: ContactInfoCard,
    ) {
        Timber.e(throwable, "Error updating the contact rating")
        val errorMessage = tracker.getErrorMessage(throwable)
        val newCards = loadedState().cards.map { card -> if (card is ContactInfoCard) infoCard else card }
        postState(loadedState().copy(cards = newCards, messageRes = null, errorMessage = errorMessage))
    }

    // Each ProgramCard that contains the program is replaced. The state is read again per card so
    // that all matching cards stay updated.
    private fun programUpdate(program: com.valsafen.android.internal.j30.g) {
        val programs = loadedState().cards.mapNotNull { it as? ProgramCard }
        if (programs.isEmpty()) return
        for (programCard in programs) {
            if (programCard.containsProgram(program.id)) {
                val updatedCard = programCard.withProgram(program)
                val updatedCards =
                    loadedState().cards.map { product ->
                        if (product is ProgramCard && product.id == updatedCard.id) updatedCard else product
                    }
                postState(loadedState().copy(cards = updatedCards))
            }
        }
    }

    // The hint becomes RATED when the rating came from the hint and HIDDEN otherwise.
    private fun applyRating(
        fromHint: Boolean,
        rating: Float,
        genericSaveMessage: Boolean = false,
    ) {
        val hintState =
            if (fromHint) {
                com.valsafen.android.internal.la0.e0.RATED
            } else {
                com.valsafen.android.internal.la0.e0.HIDDEN
            }
        // Example: with genericSaveMessage false, a rating of 4.0f gives contact_rating_saved and
        // 0.0f gives contact_rating_removed. With it true, changes_saved is used whatever the
        // rating.
        val messageRes =
            if (genericSaveMessage) {
                R.string.changes_saved
            } else if (rating >= 1.0f) {
                R.string.contact_rating_saved
            } else {
                R.string.contact_rating_removed
            }
        // The state copy is taken now and posted 300 ms later through the io scheduler, so changes
        // made in between are replaced by this snapshot.
        postStateDelayed(
            loadedState().copy(contactHint = hintState, messageRes = messageRes, errorMessage = null),
            REFRESH_DELAY_MS.toLong(),
            preferences.io(),
        )
    }

    // Cards are matched by id, so a loading copy replaces its original. The new Loaded keeps
    // isBlocked and drops other fields.
    private fun replaceConnectionCard(
        card: ConnectionCard,
        errorMessage: String? = null,
    ) {
        val updatedCards =
            loadedState().cards.map { product ->
                if (product is ConnectionCard && product.id == card.id) card else product
            }
        postState(
            PersonViewState.Loaded(
                cards = updatedCards,
                errorMessage = errorMessage,
                isBlocked = loadedState().isBlocked,
            ),
        )
    }

    // Remembers the URL and asks the view for the download permission. The view answers through
    // onDownloadPermissionGranted.
    fun onDownloadVCardRequested(vCardUrl: String) {
        vCardState = VCardState.Ready(vCardUrl)
        stateSubject.r(ViewEvent.CheckDownloadPermission)
    }

    // Idle makes the later permission callback fetch the PDF URL rather than use a stored one.
    fun onDownloadContactPdfRequested() {
        vCardState = VCardState.Idle
        stateSubject.r(ViewEvent.CheckDownloadPermission)
    }

    fun onEditMeetingFeedback(meeting: com.valsafen.android.internal.r30.s) {
        val meetingId = meeting.id
        viewModelScope.launch {
            updatePastMeetings(meetingId) { pastMeeting ->
                pastMeeting
            }
        }
    }

    fun onEditContactFeedback(
        qualification: Float,
        note: String?,
        tags: List<TextTag>?,
        focus: com.valsafen.android.internal.i50.g,
    ) {
        // The contact hint is hidden before the feedback screen opens, so it does not show again
        // on return.
        postState(loadedState().copy(contactHint = com.valsafen.android.internal.la0.e0.HIDDEN))
        stateSubject.r(ViewEvent.Feedback(getPersonId(), qualification, note, tags, focus))
    }

    fun requestRefresh() {
        checkLoginRequired()
    }

    fun onMeetingAction(meetingId: String) {
        onMeetingSelected(meetingId)
    }

    fun onMeetingFeedbackSelected(meetingId: String) {
        onMeetingSelected(meetingId)
    }

    fun clearMeetingState() {
        postState(loadedState().copy(feedbackHint = DisplayMeetingFeedbackHint.Hidden, errorMessage = null))
    }

    // Any earlier bookmark subscription is disposed first, so running onInit again leaves a single
    // listener.
    override fun onInit() {
        super.onInit()
        bookmarkDisposable?.dispose()
        bookmarkDisposable = null
        bookmarkDisposable =
            addDisposable(
                bookmarkEvents.c().subscribeBy(
                    onError = { handleError(it, "Error getting program bookmark!") },
                    onNext = ::onSessionModeChanged,
                ),
            )
    }

    // Applies the edited rating, tags and note to the ContactInfoCard at once, then sends them to
    // the server only when something differs from the card.
    fun saveConnectionEdit(
        ratingEdit: com.valsafen.android.internal.i50.o?,
        tagsEdit: com.valsafen.android.internal.i50.v?,
        noteEdit: com.valsafen.android.internal.i50.x?,
    ) {
        val userId = userId ?: return
        val infoCard = loadedState().cards.firstOrNull { it is ContactInfoCard } as? ContactInfoCard ?: return
        // A missing rating edit counts as 0.0f. A missing tags or note edit sets that field to
        // null on the card.
        val rating = ratingEdit?.l() ?: 0.0f
        val tags =
            tagsEdit?.m()?.map {
                TextTag(it, com.valsafen.android.internal.r50.b1.K(resources, R.color.contact_tag))
            }
        val note = noteEdit?.m()
        // Example: a card with rating null and no rating edit gives 0.0f on both sides of the
        // later comparison, so the rating alone does not trigger a request.
        val updatedCard = infoCard.copy(tags = tags, note = note, rating = rating)
        val updatedCards = loadedState().cards.map { card -> if (card is ContactInfoCard) updatedCard else card }
        postState(loadedState().copy(cards = updatedCards, messageRes = null, errorMessage = null))
        val ratingUpdate = userRepository.O(userId, rating).doOnComplete { applyRating(false, rating, true) }
        // A changed rating, note or tag list triggers the server update; a card without a rating
        // counts as 0.0f. When nothing qualifies, the optimistic state set above stays and no
        // request is sent.
        if (note != infoCard.note || tags != infoCard.tags || rating != (infoCard.rating ?: 0.0f)) {
            val connectionUpdate =
                userRepository.V(userId, note, tagsEdit?.m())
                    .andThen(ratingUpdate)
                    .subscribeOn(preferences.io())
                    .onErrorResumeNext {
                        // Keep the change locally and retry it later from the worker.
                        // onErrorResumeNext swaps the failure for this local write, so the onError
                        // handler below sees only a failure of W itself, not of V or O. The worker
                        // is enqueued after the write, and every failure enqueues another
                        // request.
                        userRepository.W(
                            com.valsafen.android.internal.h00.b(userId, rating.toDouble(), note, tagsEdit?.m()),
                        ).doOnComplete { scheduleContactInfoSync() }
                    }
                    .observeOn(preferences.main())
            connectionUpdate.subscribeBy(
                onError = { handleError(it, "Error updating connection") },
                onComplete = {
                    Timber.d(
                        "Connection updated with id=" + contactId + " updated with:\n\tnote: " + note +
                            "\n\ttags: " + tagsEdit?.m(),
                    )
                },
            )
        }
    }

    // Reopens the feedback screen with the card's current values and focus on TEXT. A card without
    // a rating starts at 1.0f.
    fun resetEditRating() {
        val infoCard =
            loadedState().cards.filterIsInstance<ContactInfoCard>().firstOrNull() ?: return
        postState(loadedState().copy(contactHint = com.valsafen.android.internal.la0.e0.HIDDEN))
        stateSubject.r(
            ViewEvent.Feedback(
                getPersonId(),
                infoCard.rating ?: 1.0f,
                infoCard.note,
                infoCard.tags,
                com.valsafen.android.internal.i50.g.TEXT,
            ),
        )
    }

    fun onProgramBookmarkUpdated(program: com.valsafen.android.internal.j30.g) {
        // observeOn with delayError set to true delivers any items already emitted on the main
        // scheduler before an error.
        val bookmarkResult =
            bookmarkProgramUseCase.l(program)
                .subscribeOn(preferences.io())
                .observeOn(preferences.main(), true)
        addDisposable(
            bookmarkResult.subscribeBy(
                onError = { handleError(it, "Error bookmarking program") },
                onNext = { result ->
                    programUpdate(result.e())
                    val context = result.e().L()
                    if (context is SessionContext.Event) {
                        // Only programs in an event context can emit conflicts, and
                        // emitAgendaConflicts emits only when result.f() is true.
                        emitAgendaConflicts(result.f(), result.e().id, context.eventId)
                    }
                },
            ),
        )
    }

    // first() throws when the meeting is missing. When meeting.e() is true, the action button is
    // shown instead of accepting directly.
    fun acceptMeetingRequest(meetingId: String) {
        val future = meetingData as UserMeetingData.FutureMeetings
        val meeting = future.meetings.first { it.f().w() == meetingId }
        if (meeting.e()) {
            setActionButtonVisible(meetingId, true)
        } else {
            acceptMeeting(meetingId)
        }
    }

    // Needs a MeetingsCard entry for the meeting and a non-null sender from G(); requireNotNull
    // throws when there is no sender.
    fun declineMeeting(meetingId: String) {
        val meetingRequest = findMeetingRequest(meetingId) ?: return
        val sender = requireNotNull(meetingRequest.meeting.G())
        val senderId = sender.b()
        // onCompletion runs before catch handles the error, so it sees any failure and refreshes
        // only when the cause is null, that is on normal completion.
        bookedMeetingUseCase.c(senderId, meetingRequest.bookedMeeting)
            .onCompletion { if (it == null) onDeclineMeetingCompleted() }
            .catch { handleError(it, "Error declining meeting") }
            .onEach(::replaceBookedMeeting)
            .launchIn(viewModelScope)
    }

    // Needs a userId from a loaded profile. A null c() falls back to d30.r.a.s as the chat target.
    fun openChat() {
        val userId = userId ?: return
        val chatId = basicInfo.c()
        val chatTarget =
            if (chatId != null) {
                com.valsafen.android.internal.d30.r.b(chatId)
            } else {
                com.valsafen.android.internal.d30.r.a.s
            }
        stateSubject.o(ViewEvent.OpenChat(chatTarget, userId))
    }

    fun deleteConnection() {
        // isDeleting is posted before the request so the screen shows progress. Success or failure
        // clears it.
        postState(loadedState().copy(isDeleting = true))
        viewModelScope.launch {
            // runCatching turns a failure of the suspend call into onDeleteContactFailed rather
            // than an exception in the coroutine.
            runCatching {
                personRepository.g(getConnectionType(basicInfo))
            }.onSuccess {
                postState(loadedState().copy(isDeleted = true, isDeleting = false))
            }.onFailure {
                onDeleteContactFailed(it)
            }
        }
    }

    fun reportUser() {
        stateSubject.r(
            ViewEvent.Report(
                reportUserLinkCreator.a(getPersonId(), basicInfo.b().name),
                eventId,
            ),
        )
    }

    // A call while a refresh is running is dropped, not queued.
    override fun refresh() {
        if (refreshing) return
        refreshing = true
        // A provisional id until applyProfile sets the profile's contactId.
        contactId = getBasicInfoId()
        // Shows the placeholder cards at once, with the loader and the refreshing flag set.
        postState(PersonViewState.Loaded(cards = buildContactItems(), isRefreshing = refreshing))
        // rxSingle runs the suspend block check as a Single. A blocked person gets Empty;
        // otherwise the profile stream is used. doFinally clears the flag on completion, error or
        // disposal.
        val contactResult =
            rxSingle {
                profileBlockRepository.e(userRepository.E(), getPersonId())
            }.flatMapObservable { isBlocked ->
                if (isBlocked) {
                    Observable.just<ContactResult>(ContactResult.Empty)
                } else {
                    loadProfile().map<ContactResult> { ContactResult.Loaded(it) }
                }
            }.doFinally { refreshing = false }
        addDisposable(
            contactResult.subscribeBy(
                onError = ::onFetchProfileFailed,
                onComplete = ::onRefreshCompleted,
                onNext = ::handleContactResult,
            ),
        )
    }

    // requireNotNull throws when there is no eventId or no id from getBasicInfoId.
    fun openConnectionDetails() {
        val eventId = requireNotNull(eventId)
        val personId = getPersonId()
        val userId = requireNotNull(getBasicInfoId())
        stateSubject.r(ViewEvent.OpenConnectionDetails(eventId, personId, userId))
    }

    fun onBookMeetingClicked() {
        if (checkLoginRequired()) return
        // checkLoginRequired returning true stops the action. A null event, meaning no bookable
        // slots, does the same.
        val event = buildBookMeetingEvent(meetingData) ?: return
        stateSubject.r(event)
    }

    fun openPersonMeetings() {
        if (checkLoginRequired()) return
        val contactId = contactId ?: return
        stateSubject.r(ViewEvent.OpenPersonMeetings(contactId, eventId))
    }

    // Does nothing until a profile has supplied shareable content.
    fun share() {
        val content = shareableContent
        if (content != null) {
            val text = shareableContentConverter.a(com.valsafen.android.internal.a60.e.b(content, basicInfo.id))
            stateSubject.o(ViewEvent.Share(text))
        }
    }

    // Needs meetingData to be AvailableSlots. An unknown slotId leaves the selection null, and the
    // event is still emitted with the first slot.
    fun onSlotSelected(slotId: String) {
        if (checkLoginRequired()) return
        val availableSlots = meetingData as UserMeetingData.AvailableSlots
        val selectedSlot = availableSlots.slots.firstOrNull { it.i() == slotId }
        stateSubject.r(
            createBookMeetingEvent(
                availableSlots.eventId,
                availableSlots.slots,
                availableSlots.eventPersonId,
                selectedSlot,
            ),
        )
    }

    // The refresh runs only after the unblock call returns, since both are in the same coroutine.
    // A refresh already running causes it to be skipped.
    fun onUnblockUserSelected() {
        viewModelScope.launch {
            profileBlockRepository.f(userRepository.E(), getPersonId())
            refresh()
        }
    }

    fun acceptConnectionRequest(card: ConnectionCard) {
        // Without a request id, nothing happens.
        val requestId = card.requestId ?: return
        val updated = card.copy(isLoading = true)
        // The card shows a loading state while the request runs.
        replaceConnectionCard(updated)
        val accept = notificationRepository.b(requestId).subscribeOn(preferences.io())
        // The loading copy is the card now in the list, so that copy is what gets removed. A
        // refresh then loads the new connection state.
        addDisposable(
            accept.subscribeBy(
                onError = { onConnectionRequestFailed(it, card) },
                onComplete = {
                    onCardRemoved(updated)
                    refresh()
                },
            ),
        )
    }

    // Unlike declineMeeting, there is no refresh afterward; only the booked meeting entry is
    // replaced.
    fun acceptMeeting(meetingId: String) {
        val meetingRequest = findMeetingRequest(meetingId) ?: return
        val sender = requireNotNull(meetingRequest.meeting.G())
        val senderId = sender.b()
        bookedMeetingUseCase.a(senderId, meetingRequest.bookedMeeting)
            .catch { handleError(it, "Error accepting meeting") }
            .onEach(::replaceBookedMeeting)
            .launchIn(viewModelScope)
    }

    fun onMeetingStatusClicked(
        meetingId: String,
        statusSection: com.valsafen.android.internal.r30.i0,
    ) {
        setActionButtonVisible(meetingId, com.valsafen.android.internal.r30.o.a(statusSection))
    }

    // Decides which download to start from the state set by the request methods. A null state does
    // nothing.
    fun onDownloadPermissionGranted() {
        when (val state = vCardState) {
            is VCardState.Ready -> exportVCard(state.url)
            VCardState.Idle -> getContactPdfUrl()
            else -> Unit
        }
    }

    // Updates the card at once. On failure the original card comes back; on success applyRating
    // posts the message after the delay.
    fun updateRating(
        rating: Float,
        fromHint: Boolean,
    ) {
        val userId = userId ?: return
        val infoCard = loadedState().cards.firstOrNull { it is ContactInfoCard } as? ContactInfoCard ?: return
        val updatedCard = infoCard.copy(rating = rating)
        val updatedCards = loadedState().cards.map { card -> if (card is ContactInfoCard) updatedCard else card }
        // Clears any earlier message or error so the new outcome replaces it.
        updateState(loadedState().copy(cards = updatedCards, messageRes = null, errorMessage = null))
        val ratingUpdate = userRepository.O(userId, rating).subscribeOn(preferences.io())
        ratingUpdate.subscribeBy(
            onError = { onRatingUpdateFailed(it, infoCard) },
            onComplete = { applyRating(fromHint, rating) },
        )
    }

    fun declineConnectionRequest(card: ConnectionCard) {
        val requestId = card.requestId
        // A card without a request id is only removed locally, and no request is sent.
        if (requestId == null) {
            onCardRemoved(card)
            return
        }
        val updated = card.copy(isLoading = true)
        replaceConnectionCard(updated)
        val decline = notificationRepository.r(requestId).subscribeOn(preferences.io())
        addDisposable(
            decline.subscribeBy(
                onError = { onConnectionRequestFailed(it, card) },
                onComplete = { onCardRemoved(updated) },
            ),
        )
    }

    // Only variant b with a non-null p() is tracked.
    fun trackContactView() {
        when (val info = basicInfo) {
            is com.valsafen.android.internal.i50.k.b -> {
                val userId = info.p() ?: return
                analytics.b(info.o(), userId)
            }
            is com.valsafen.android.internal.i50.k.a, is com.valsafen.android.internal.i50.k.c -> Unit
        }
    }

    fun getUser() {
        // When appStateManager.g() is false, an error event is emitted and no request is made.
        if (!appStateManager.g()) {
            stateSubject.r(ViewEvent.Error(errorMessageProvider.h()))
            return
        }
        val contactId = contactId ?: return
        userRepository.H(contactId)
            .catch { onSelfUserError(it) }
            .onEach { optionalUser ->
                val user = optionalUser.getOrNull() ?: return@onEach
                // Only a non-null mask opens the profile mask.
                val mask: ProfileMask? = maskConverter.b(user)
                if (mask != null) {
                    stateSubject.o(ViewEvent.ShowProfileMask(mask))
                }
            }
            .launchIn(viewModelScope)
    }

    // Unlike getUser, the guard's error goes into the state rather than out as an event.
    fun sendMeetingFeedback(
        meetingId: String,
        rating: com.valsafen.android.internal.n10.n,
    ) {
        if (!appStateManager.g()) {
            postState(loadedState().copy(errorMessage = errorMessageProvider.h()))
            return
        }
        viewModelScope.launch {
            runCatching {
                meetingRepository.e(meetingId, rating.value)
            }.onSuccess {
                onMeetingFeedbackSent(it.f())
            }.onFailure {
                sendMeetingFeedbackFailed(it)
            }
        }
    }

    // Follows the same path as sendMeetingFeedback but calls meetingRepository.a and sends no
    // rating.
    fun sendMeetingNotHeld(meetingId: String) {
        if (!appStateManager.g()) {
            postState(loadedState().copy(errorMessage = errorMessageProvider.h()))
            return
        }
        viewModelScope.launch {
            runCatching {
                meetingRepository.a(meetingId)
            }.onSuccess {
                onMeetingFeedbackSent(it.f())
            }.onFailure {
                sendMeetingFeedbackFailed(it)
            }
        }
    }

    // Must come before refresh or any action, since they all read basicInfo. It also sets the
    // tracked entity.
    fun bindBasicInfo(basicInfo: com.valsafen.android.internal.i50.k) {
        this.basicInfo = basicInfo
        setTrackedEntity(com.valsafen.android.internal.la0.o.a(basicInfo))
    }

    // catch reports a failed toggle, and each emitted exhibitor is applied to the card.
    fun toggleExhibitorBookmark(exhibitor: com.valsafen.android.internal.b30.a) {
        viewModelScope.launch {
            bookmarkExhibitorUseCase.g(exhibitor)
                .catch { toggleExhibitorUpdateFailed(it) }
                .collect(::applyExhibitorBookmark)
        }
    }

    // The refresh waits for the block call, and a blocked person then gets the Empty state.
    fun onBlockUserSelected() {
        viewModelScope.launch {
            profileBlockRepository.c(userRepository.E(), getPersonId())
            refresh()
        }
    }

    fun onAddContactClicked() {
        val contactId = contactId
        val personContext: PersonContext? = com.valsafen.android.internal.la0.o.b(basicInfo)
        // Evaluation stops at the first false operand, so checkLoginRequired runs only when a
        // contactId and a person context exist.
        if (contactId != null && personContext != null && !checkLoginRequired()) {
            val personId = getPersonId()
            // Meeting info is added only for AvailableSlots, using the first slot, which must
            // exist because first() throws on an empty list.
            val availableSlots = meetingData as? UserMeetingData.AvailableSlots
            val meetingInfo =
                if (availableSlots != null) {
                    com.valsafen.android.internal.la0.g(
                        availableSlots.eventId,
                        slotConverter.a(availableSlots.eventId, availableSlots.slots.first()),
                        createMeetingPerson(availableSlots.eventPersonId),
                    )
                } else {
                    null
                }
            stateSubject.r(ViewEvent.Contact(personId, contactId, personContext, meetingInfo))
        }
    }

    companion object {
        /**
         * The delay in milliseconds that applyRating waits before it posts the rating message
         * state.
         */
        private const val REFRESH_DELAY_MS = 300
    }
}
