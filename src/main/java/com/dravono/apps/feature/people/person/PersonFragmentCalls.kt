/*
 * Adapts PersonViewModel to the person screen. Extensions on the Loaded state derive the screen's
 * flags from profile fields, and personEventOf turns each ViewEvent into a PersonEvents or into
 * nothing; getPersonEvents delivers those through the view model's stateLiveData. The
 * PersonViewModel extensions each forward one screen call to a single view model method, several
 * of them to refresh. PersonAdapterCallbacks routes the card list's callbacks to the screen's own,
 * and reaches the view model by casting itself to PersonFragment, so only that fragment can
 * implement it.
 */
package com.dravono.apps.feature.people.person

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflict
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.web.web.WebViewContext
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.aboutme.PersonDetailAdapter
import com.valsafen.android.internal.cards.CardSection
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.contact.RateState
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.feedback.MeetingFeedback
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.la0.e0
import com.valsafen.android.internal.lists.ListSection
import com.valsafen.android.internal.meetings.Meeting
import com.valsafen.android.internal.meetings.MeetingStatusSection
import com.valsafen.android.internal.model.PersonItem
import com.valsafen.android.internal.model.QualificationFocus
import com.valsafen.android.internal.model.RatingQualification
import com.valsafen.android.internal.model.TagsQualification
import com.valsafen.android.internal.model.TextQualification
import com.valsafen.android.internal.notes.EditNotesFocus
import com.valsafen.android.internal.people.MeetingPerson
import com.valsafen.android.internal.program.AgendaItem
import com.valsafen.android.internal.program.ProgramItem
import com.valsafen.android.internal.program.ProgramSection
import com.valsafen.android.internal.sections.ProfileSection

// The person screen's view of PersonViewModel: its state and events under the screen's names, and the calls the
// screen makes, each onto the view model member that does the work.

typealias PersonState = PersonViewState

/** The rows of the person screen's list. */
typealias ViewType = PersonCard

/** The profile's header row. */
typealias ProfileHeaderItem = GeneralCardItem

/** The offer to rate the contact (or add a note once rated), shown unless hidden. */
fun RateHintItem(hint: e0): RateHintItem = RateHintItem(if (hint == e0.RATED) RateState.RATED else RateState.NOT_RATED)

/** The request for feedback on a past meeting (it may also be declared not held). */
fun DisplayMeetingFeedbackHint(hint: PersonMeetingData.FeedbackHint): PersonCard = FeedbackItem(FeedbackItem.Data(hint.meetingId, notHeld = true))

/** Whether the profile asks for feedback on a past meeting. */
sealed class PersonMeetingData {
    // Carries the id of the meeting that feedback is requested for.
    data class FeedbackHint(val meetingId: String) : PersonMeetingData()

    object None : PersonMeetingData()
}

/**
 * Only a DisplayMeetingFeedbackHint.Meeting yields a hint, with its meeting id; every other
 * feedback hint becomes PersonMeetingData.None.
 */
val PersonViewState.Loaded.meetingData: PersonMeetingData
    get() = (feedbackHint as? DisplayMeetingFeedbackHint.Meeting)?.let { PersonMeetingData.FeedbackHint(it.meetingId) } ?: PersonMeetingData.None

/**
 * The screen's rating is the profile's contact hint state, the same e0 value that RateHintItem
 * turns into rated or not rated.
 */
val PersonViewState.Loaded.rating: e0 get() = contactHint
val PersonViewState.Loaded.isOptionsMenuVisible: Boolean get() = isBlocked
val PersonViewState.Loaded.isLoading: Boolean get() = isDeleting
/**
 * True whenever any error message is set, whatever its text.
 */
val PersonViewState.Loaded.isError: Boolean get() = errorMessage != null
/**
 * An explicit message resource takes precedence; with none set, a deleted contact shows
 * contact_deleted, and in any other case there is no toast (null).
 */
val PersonViewState.Loaded.toastMessage: Int? get() = messageRes ?: R.string.contact_deleted.takeIf { isDeleted }

/**
 * Shows a toast from a string resource id, with a Toast duration constant.
 */
fun Context.showToast(message: Int, duration: Int) = Toast.makeText(this, message, duration).show()

/** What the person screen does once: open a screen, download, share, show an error. */
sealed class PersonEvents {
    data class ShowError(val message: String) : PersonEvents()

    // Neither getter has a backing field: source is null in every case and targetId equals
    // eventId.
    data class OpenMeetingInvitation(val eventId: String, val slot: Slot?, val person: MeetingPerson) : PersonEvents() {
        val source: String? get() = null
        val targetId: String get() = eventId
    }

    data class OpenProfileMask(val personId: String) : PersonEvents()

    // userId is the contact to book with; booking is the existing booking when one is attached,
    // else null.
    data class OpenBookMeeting(val userId: String, val eventId: String, val personContext: PersonContext, val booking: com.valsafen.android.internal.la0.g?) : PersonEvents()

    data class OpenChatRoom(val chatRoomId: String, val eventId: String?) : PersonEvents()

    data class OpenDirectMessage(val userId: String, val eventId: String?) : PersonEvents()

    // focus names the part of the qualification screen to open on; it comes across from the view
    // model's event by enum name.
    data class OpenSlots(val personId: String, val rating: Float, val tags: List<TextTag>?, val note: String?, val focus: QualificationFocus) : PersonEvents()

    data class OpenWebView(val url: String, val eventId: String?) : PersonEvents()

    data class OpenUrl(val url: String) : PersonEvents()

    // slot holds the meeting's start as first and its end as second, the order newInstance below
    // passes them on.
    data class ShowTimeConflictSheet(val meetings: TimeConflict, val slot: Pair<String, String>, val canProceed: Boolean) : PersonEvents()

    data class ShowTimeConflictInfo(val meetings: TimeConflict, val slot: Pair<String, String>) : PersonEvents()

    // slotId is null on every event personEventOf builds.
    data class OpenMeetingDetails(val meetingId: String, val eventId: String, val slotId: String?) : PersonEvents()

    // Produced from CheckDownloadPermission; once permission is granted the screen reports back
    // through downloadContactPdf, which calls onDownloadPermissionGranted.
    object DownloadVCard : PersonEvents()

    data class OpenShare(val content: String) : PersonEvents()

    // Built from two view events: the person's meetings and the connection details.
    data class OpenScheduleMeeting(val personId: String, val eventId: String) : PersonEvents()
}

/** The time conflict of a meeting from [slot]'s start to its end. */
fun TimeConflictBottomSheetFragment.Companion.newInstance(conflict: TimeConflict, slot: Pair<String, String>, canProceed: Boolean = false) =
    newInstance(conflict, slot.first, slot.second)

/** The in-app web view at [initialUrl]. */
fun WebViewActivity.IntentFactory.getIntent(context: Context, initialUrl: String, title: String, webViewContext: WebViewContext?) =
    newIntent(context, initialUrl, title, webViewContext = webViewContext)

/**
 * A null result means the screen gets no event for that ViewEvent; MeetingAction and
 * AgendaConflicts produce none here. QualificationFocus.valueOf throws IllegalArgumentException if
 * the event's focus name has no match.
 */
private fun PersonViewModel.personEventOf(event: ViewEvent): PersonEvents? = when (event) {
    is ViewEvent.Feedback -> PersonEvents.OpenSlots(event.personId, event.rating, event.tags, event.note, QualificationFocus.valueOf(event.focus.name))
    ViewEvent.CheckDownloadPermission -> PersonEvents.DownloadVCard
    is ViewEvent.Share -> PersonEvents.OpenShare(event.text)
    is ViewEvent.Report -> PersonEvents.OpenWebView(event.url, event.eventId)
    is ViewEvent.ShowProfileMask -> PersonEvents.OpenProfileMask(basicInfo.id)
    is ViewEvent.OpenChat -> when (val target = event.target) {
        is com.valsafen.android.internal.d30.r.b -> PersonEvents.OpenChatRoom(target.d(), getEventId())
        // Both chat cases pass the view model's event id, which may be null; only the room case
        // takes an id from the target.
        com.valsafen.android.internal.d30.r.a -> PersonEvents.OpenDirectMessage(event.userId, getEventId())
    }
    is ViewEvent.BookMeeting -> PersonEvents.OpenMeetingInvitation(event.eventId, event.selectedSlot ?: event.firstSlot, event.person)
    is ViewEvent.Contact -> PersonEvents.OpenBookMeeting(
        event.contactId,
        event.meeting?.eventId ?: (event.personContext as? PersonContext.Event)?.eventId ?: getEventId().orEmpty(),
        event.personContext,
        event.meeting,
    )
    is ViewEvent.Meeting -> PersonEvents.OpenMeetingDetails(event.meetingId, event.eventId, null)
    is ViewEvent.OpenPersonMeetings -> (event.eventId ?: basicInfo.c())?.let { PersonEvents.OpenScheduleMeeting(event.contactId, it) }
    is ViewEvent.OpenConnectionDetails -> PersonEvents.OpenScheduleMeeting(event.userId, event.eventId)
    is ViewEvent.Error -> PersonEvents.ShowError(event.message)
    is ViewEvent.MeetingAction, is ViewEvent.AgendaConflicts -> null
}

/** The view model's events as the screen handles them: observed through the SingleLiveEvent, so each once. */
fun PersonViewModel.getPersonEvents(): LiveData<PersonEvents> = object : LiveData<PersonEvents>() {
    // Only observe is overridden: each observer is attached to stateLiveData, and any event that
    // maps to null never reaches it.
    override fun observe(owner: LifecycleOwner, observer: Observer<in PersonEvents>) =
        stateLiveData.observe(owner) { event -> personEventOf(event)?.let(observer::onChanged) }
}

/**
 * The entity becomes the view model's basicInfo, which getUserId, getPersonName and onQualify read
 * later.
 */
fun PersonViewModel.setPersonEntity(entity: k) = bindBasicInfo(entity)

/**
 * load, reload, refreshPerson, onProfileMasked and removeMeeting all end in the same full refresh.
 */
fun PersonViewModel.load() = refresh()

fun PersonViewModel.reload() = refresh()

fun PersonViewModel.refreshPerson() = refresh()

/**
 * The whole profile is reloaded rather than one meeting being removed from the current state.
 */
fun PersonViewModel.removeMeeting(meetingId: String) = refresh()

/** A meeting row opens the meeting, among the upcoming meetings with the person at its event. */
fun PersonViewModel.refreshMeeting(meetingId: String) = onMeetingAction(meetingId)

/** The signed-in user's own profile as the edit screens take it (null for others). */
fun PersonViewModel.getPersonProfile(): EditableProfile? = profileImage

/**
 * The id depends on the entity's case: none for k.a, p() for k.b with an empty string turned into
 * null, and o() for k.c as it is.
 */
fun PersonViewModel.getUserId(): String? = when (val info = basicInfo) {
    is k.a -> null
    is k.b -> info.p().ifEmpty { null }
    is k.c -> info.o()
}

/** The person's name, as the header shows it once loaded. */
fun PersonViewModel.getPersonName(): String =
    ((if (hasState()) state else null) as? PersonViewState.Loaded)?.cards?.filterIsInstance<GeneralCard>()?.firstOrNull()?.title
        ?: basicInfo.b().name

/**
 * The state is read only once hasState is true. Before loading, in a non-Loaded state, or with no
 * ConnectionCard present, this gives null, and then acceptConnection and declineConnection do
 * nothing.
 */
private fun PersonViewModel.connectionCard(): ConnectionCard? =
    ((if (hasState()) state else null) as? PersonViewState.Loaded)?.cards?.filterIsInstance<ConnectionCard>()?.firstOrNull()

/**
 * Acts on the first ConnectionCard of the loaded state.
 */
fun PersonViewModel.acceptConnection() = connectionCard()?.let { acceptConnectionRequest(it) }

fun PersonViewModel.declineConnection() = connectionCard()?.let { declineConnectionRequest(it) }

fun PersonViewModel.addContact() = onAddContactClicked()

fun PersonViewModel.saveContact() = onDownloadContactPdfRequested()

fun PersonViewModel.openVCard(vCardUrl: String) = onDownloadVCardRequested(vCardUrl)

fun PersonViewModel.downloadContactPdf() = onDownloadPermissionGranted()

/**
 * Only MeetingFeedback.GREAT is sent as GOOD; every other feedback value is sent as BAD.
 */
fun PersonViewModel.rateMeeting(meetingId: String, feedback: MeetingFeedback) = sendMeetingFeedback(
    meetingId,
    if (feedback == MeetingFeedback.GREAT) com.valsafen.android.internal.n10.n.GOOD else com.valsafen.android.internal.n10.n.BAD,
)

/**
 * Clears the view model's meeting state, the same call the feedback card's close button makes.
 */
fun PersonViewModel.dismissMeetingFeedback(meetingId: String) = clearMeetingState()

fun PersonViewModel.cancelMeeting(meetingId: String) = declineMeeting(meetingId)

/**
 * requestMeeting and bookMeeting both go to onBookMeetingClicked.
 */
fun PersonViewModel.requestMeeting() = onBookMeetingClicked()

fun PersonViewModel.bookMeeting() = onBookMeetingClicked()

fun PersonViewModel.selectSlot(slotId: String) = onSlotSelected(slotId)

fun PersonViewModel.updateMeetingStatus(meetingId: String, statusSection: MeetingStatusSection) = onMeetingStatusClicked(meetingId, statusSection)

fun PersonViewModel.toggleProgramBookmark(program: ProgramItem) = onProgramBookmarkUpdated(program)

/**
 * Arguments pass through in the same order, with the focus already converted by the caller.
 */
fun PersonViewModel.editQualification(qualification: Float, note: String?, tags: List<TextTag>?, focus: QualificationFocus) =
    onEditContactFeedback(qualification, note, tags, focus)

fun PersonViewModel.applyMeetingFeedback(rating: RatingQualification?, tags: TagsQualification?, note: TextQualification?) =
    saveConnectionEdit(rating, tags, note)

/**
 * The mask editor's data comes from getUser; once the mask is saved, onProfileMasked reloads the
 * profile.
 */
fun PersonViewModel.editMask() = getUser()

fun PersonViewModel.onProfileMasked() = refresh()

fun PersonViewModel.onReportUserSelected() = reportUser()

/**
 * Each focus of the screen records a contact view.
 */
fun PersonViewModel.onScreenFocused() = trackContactView()

fun PersonViewModel.sendMessage() = openChat()

/**
 * Opens the options by meeting id, the same call refreshMeeting makes.
 */
fun PersonViewModel.showMeetingOptions(meeting: Meeting) = onMeetingAction(meeting.id)

/**
 * Applies the screen's coloring to the card list's adapter.
 */
internal fun PersonDetailAdapter.setColoring(coloring: Coloring) = applyColoring(coloring)

/**
 * The person screen's callbacks, under its names, and the card list's callbacks (PersonDetailAdapter's) handed on
 * to them; the card actions with no callback of the screen go to its view model.
 */
internal interface PersonAdapterCallbacks : PersonDetailAdapter.AdapterCallbacks {
    // The cast throws ClassCastException if an implementer is not a PersonFragment, on the first
    // override below that goes to the view model.
    private val personViewModel: PersonViewModel get() = (this as PersonFragment).viewModel

    // The screen's own callbacks; the overrides below map the card list's callbacks onto them or,
    // where no screen callback exists, straight onto the view model.
    fun onMeetingNotGreat(meeting: Meeting)
    fun onMeetingFeedbackClosed(meeting: Meeting)
    fun onEmptyActionClicked()
    fun onRetryClicked()
    fun onAcceptConnectionClicked()
    fun showEditSections(section: ProfileSection)
    fun onDeclineConnectionClicked()
    fun onAgendaItemClicked(item: AgendaItem)
    fun onMeetingNotGreatClicked(meetingId: String)
    fun onChatClicked()
    fun onProgramClicked(program: ProgramItem, allProgram: List<ProgramItem>, index: Int, section: ProgramSection?)
    fun onContactItemClicked(item: ContactItem)
    fun onPersonClicked(person: PersonItem, people: List<PersonItem>, index: Int)
    fun onProgramBookmarkClicked(program: ProgramItem)
    fun onContactItemLongClicked(item: ContactItem)
    fun onEditSocialClicked()
    fun onEditProfileClicked()
    fun onRatingChanged(rating: Float)
    fun onCancelMeetingClicked(meetingId: String)
    fun onDocumentClicked(url: String)
    fun onEditAboutClicked()
    fun onRequestMeetingClicked()
    fun onSeeAllConnectionsClicked(card: CardSection<PersonItem>)
    fun onSendMessageClicked()
    fun onMeetingOptionsClicked(meeting: Meeting)
    fun onLinkClicked(url: String)
    fun onMeetingFeedbackDismissed(meetingId: String)
    fun onQualificationClicked(qualification: Float, note: String?, tags: List<TextTag>?, focus: QualificationFocus)
    fun onAvatarClicked(url: String)
    fun onMeetingGreat(meeting: Meeting)
    fun onEditMaskClicked()
    fun onSlotClicked(slotId: String)
    fun onListSectionClicked(section: ListSection)
    fun onErrorRetry()
    fun onEditContactsClicked()
    fun onQualificationClosed()
    fun onVCardClicked(vCardUrl: String)
    fun onMeetingStatusClicked(meetingId: String, statusSection: MeetingStatusSection)
    fun onShareClicked()
    fun onMeetingGreatClicked(meetingId: String)

    // The header card.
    override fun onShare() = onShareClicked()
    override fun onEdit() = onEditProfileClicked()
    override fun onMessage() = onSendMessageClicked()
    // Connecting reuses the add-contact action rather than a callback declared in this interface.
    override fun onConnect() = onAddContactClicked()
    // The video call button opens the same chat as the chat button.
    override fun onVideoCall() = onChatClicked()
    override fun onImageClick(url: String) = onAvatarClicked(url)
    override fun onBookMeeting() = onBookMeetingClicked()
    override fun onMeetingRequest() = onRequestMeetingClicked()

    // The connection request card.
    override fun onAccept(item: ConnectionRequestItem) = onAcceptConnectionClicked()
    override fun onDecline(item: ConnectionRequestItem) = onDeclineConnectionClicked()

    // The common connections card.
    override fun onPersonClicked(person: PersonItem) = onPersonClicked(person, listOf(person), 0)
    // A single person click hands the screen a one-item list, so index 0 is that person.
    override fun onSeeAllClicked(card: CardSection<PersonItem>) = onSeeAllConnectionsClicked(card)

    // The contact's qualification card.
    override fun onRatingCommitted(rating: Float) = onRatingChanged(rating)
    // EditNotesFocus is converted to QualificationFocus by name, so valueOf throws
    // IllegalArgumentException if a name is missing from QualificationFocus.
    override fun onEditNotesRequested(qualification: Float, note: String?, tags: List<TextTag>?, focus: EditNotesFocus) =
        onQualificationClicked(qualification, note, tags, QualificationFocus.valueOf(focus.name))
    override fun onExportRequested(vCardUrl: String) = onVCardClicked(vCardUrl)
    // Printing saves the contact, which saveContact maps to the contact PDF download.
    override fun onPrintRequested() = onSaveContactClicked()
    // Deleting skips the screen's callbacks and goes straight to the view model.
    override fun onDeleteRequested() = personViewModel.deleteConnection()

    // The contact details card.
    override fun onEditContact() = onEditContactsClicked()
    override fun onEditSocialMedia() = onEditSocialClicked()

    // The upcoming meetings.
    override fun onPrimaryClick() = onBookMeetingClicked()
    override fun onSecondaryClick() = onRequestMeetingClicked()
    override fun onBookAnotherMeetingClicked() = onBookMeetingClicked()
    // Show more opens the person's meetings through the view model; the resulting
    // OpenPersonMeetings event falls back to basicInfo's event id, and is dropped when both ids
    // are null.
    override fun onShowMoreClicked() = personViewModel.openPersonMeetings()

    // The rating hint.
    override fun onAddNoteRequested() = personViewModel.resetEditRating()

    // The past meeting's feedback card.
    override fun onRemove(meetingId: String) = onMeetingFeedbackDismissed(meetingId)
    // Closing clears the meeting state, while removal goes to the screen with the meeting id.
    override fun onClose() = personViewModel.clearMeetingState()
    // Marking a meeting as not held is sent directly to the view model.
    override fun onNotHeldAction(meetingId: String) = personViewModel.sendMeetingNotHeld(meetingId)
    // Rating from this card is handled as a great meeting.
    override fun onRateAction(meetingId: String) = onMeetingGreatClicked(meetingId)

    // The qualify card.
    override fun onQualify() = (this as PersonFragment).run {
        // When basicInfo.c() gives an id, the form gets an r.b built from it; otherwise it gets
        // r.a.
        val mode = viewModel.basicInfo.c()?.let { com.valsafen.android.internal.d30.r.b(it) } ?: com.valsafen.android.internal.d30.r.a
        // contactId is forced non-null, so this throws NullPointerException when the view model
        // has no contact id.
        startActivity(com.dravono.apps.feature.qualifiers.QualificationFormActivity.createIntent(requireContext(), mode, viewModel.contactId!!))
    }
    override fun onBookmarkClicked(program: ProgramItem) = onProgramBookmarkClicked(program) // the program card
    // Sessions open with no program section, and index points into sessions.
    override fun onSessionClicked(program: ProgramItem, sessions: List<ProgramItem>, index: Int) = onProgramClicked(program, sessions, index, null)

    // The about-me section and custom fields.
    override fun onDownloadClicked(url: String) = onDocumentClicked(url)
    // Links inside the about-me section and custom fields open like any other link the screen
    // handles.
    override fun onUrlClicked(url: String) = onLinkClicked(url)
    override fun onEditAboutMeSection() = onEditAboutClicked()
}
