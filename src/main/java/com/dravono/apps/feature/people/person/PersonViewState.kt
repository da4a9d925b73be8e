package com.dravono.apps.feature.people.person

import androidx.annotation.StringRes
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.myvisits.meet.Slot
import com.dravono.apps.feature.people.mask.ProfileMask
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.la0.e0

/** What the person profile shows: nothing (a person the user blocked), or the profile's cards with its messages. */
sealed class PersonViewState {
    object Empty : PersonViewState()

    /**
     * [isBlocked] is the profile's block offer (PersonProfile.showBlockMenu); [messageRes] and [errorMessage] are
     * shown once; [isDeleted] closes the screen after the connection was deleted.
     */
    data class Loaded(
        val cards: List<PersonCard>,
        val isRefreshing: Boolean = false,
        val contactHint: e0 = e0.HIDDEN,
        val feedbackHint: DisplayMeetingFeedbackHint = DisplayMeetingFeedbackHint.None,
        val isBlocked: Boolean = false,
        val errorMessage: String? = null,
        @StringRes val messageRes: Int? = null,
        val isDeleting: Boolean = false,
        val isDeleted: Boolean = false,
    ) : PersonViewState()
}

/** What the person profile asks its screen to do once. */
sealed class ViewEvent {
    data class Error(val message: String) : ViewEvent()

    /** Book a meeting with [person] (named [name]) at [eventId]: the chosen slot, if any, and the first free one. */
    data class BookMeeting(
        val name: String,
        val selectedSlot: Slot?,
        val firstSlot: Slot,
        val eventId: String,
        val person: com.valsafen.android.internal.la0.k,
    ) : ViewEvent()

    /** Show (or hide) the answer buttons of a booked meeting. */
    data class MeetingAction(val showActionButton: Boolean, val meetingId: String, val eventId: String) : ViewEvent()

    /** Open a meeting's details. */
    data class Meeting(val meetingId: String, val eventId: String) : ViewEvent()

    /** The bookmarked session overlaps others in the user's agenda. */
    data class AgendaConflicts(val eventId: String, val sessionId: String) : ViewEvent()

    /** Edit the contact's qualification (rating, note and tags), starting at [focus]. */
    data class Feedback(
        val personId: String,
        val rating: Float,
        val note: String?,
        val tags: List<TextTag>?,
        val focus: com.valsafen.android.internal.i50.g,
    ) : ViewEvent()

    /** Ask for the storage permission, then download (onDownloadPermissionGranted). */
    object CheckDownloadPermission : ViewEvent()

    /** Open the qualification form of [userId] for [target]'s event. */
    data class OpenChat(val target: com.valsafen.android.internal.d30.r, val userId: String) : ViewEvent()

    /** Open the report page [url]. */
    data class Report(val url: String, val eventId: String?) : ViewEvent()

    data class OpenConnectionDetails(val eventId: String, val personId: String, val userId: String) : ViewEvent()

    data class OpenPersonMeetings(val contactId: String, val eventId: String?) : ViewEvent()

    data class Share(val text: String) : ViewEvent()

    data class ShowProfileMask(val mask: ProfileMask) : ViewEvent()

    /** Send a connection request, offering [meeting] (the person's first free slot) when there is one. */
    data class Contact(
        val personId: String,
        val contactId: String,
        val personContext: PersonContext,
        val meeting: com.valsafen.android.internal.la0.g?,
    ) : ViewEvent()
}

// The view model's cards under its names. The header is the profile's GeneralCard, the loader the list's
// LoadingItem and the meetings card the booked meetings (MeetingCardWithRequest).
typealias BasicInfoCard = GeneralCard
typealias LoaderCard = LoadingItem
typealias MeetingsCard = MeetingCardWithRequest

/** The header card the view model shows before the profile has loaded. */
fun BasicInfoCard(
    firstName: String,
    lastName: String,
    jobTitle: String?,
    headline: String?,
    companyName: String?,
    photoUrl: String?,
    statusIcon: Int?,
    statusDescription: Int?,
    isConnected: Boolean,
    isNotConnected: Boolean,
): GeneralCard = GeneralCard(
    title = "$firstName $lastName".trim(),
    subtitle = companyName.orEmpty(),
    tags = null,
    picture = photoUrl,
    headline = jobTitle ?: headline,
    bio = null,
    statusRes = statusDescription,
    statusIconRes = statusIcon,
    statusVisible = statusIcon != null,
    actionsVisible = isConnected || isNotConnected,
    isMeetingLoading = false,
    meetingButtonState = MeetingState.None,
)

// The header's parts as the view model reads them back (title is the name, subtitle the company, headline the job).
val GeneralCard.firstName: String get() = title.substringBefore(' ')
val GeneralCard.lastName: String get() = title.substringAfter(' ', "")
val GeneralCard.jobTitle: String? get() = headline
val GeneralCard.companyName: String? get() = subtitle.ifEmpty { null }
val GeneralCard.photoUrl: String? get() = picture

/** The booked meetings as the view model's meetings card holds them. */
fun MeetingsCard(section: com.valsafen.android.internal.r30.f): MeetingCardWithRequest =
    MeetingCardWithRequest(section.j().map { it.meeting })

val MeetingCardWithRequest.section: com.valsafen.android.internal.r30.f
    get() = com.valsafen.android.internal.r30.f(meetings.map { com.valsafen.android.internal.r30.k(it) })

/** A meeting with the person (from the future meetings) and its row in the meetings card. */
data class MeetingWithBooking(
    val meeting: com.valsafen.android.internal.n10.h,
    val bookedMeeting: com.valsafen.android.internal.r30.k,
)

/** Sessions of the person's program. */
data class ProgramCard(val id: String, val programSection: Section) : PersonCard {
    data class Section(val title: String?, val programs: List<g>) {
        fun m(): List<g> = programs
    }

    fun containsProgram(programId: String): Boolean = programSection.programs.any { it.id == programId }

    fun withProgram(program: g): ProgramCard =
        copy(programSection = programSection.copy(programs = programSection.programs.map { if (it.id == program.id) program else it }))
}

/** The exhibitors the person belongs to. */
data class ExhibitorCard(val section: com.valsafen.android.internal.o30.b) : PersonCard

/** The past meetings with the person, with the feedback given on each. */
data class PastMeetingsCard(val id: String, val meetings: List<com.valsafen.android.internal.r30.s>) : PersonCard
