package com.dravono.apps.feature.people.person

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.dravono.apps.core.data.model.session.Session
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.core.ui.base.BaseViewModel
import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.i50.m
import com.valsafen.android.internal.i50.s
import com.valsafen.android.internal.j30.g
import com.valsafen.android.internal.person2.PersonRepository
import com.valsafen.android.internal.repository.EventsRepository
import com.valsafen.android.internal.session.SessionManager
import com.valsafen.android.internal.tracking.Tracker
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import timber.log.Timber

// What the profile's view model calls, under the names it calls it by.

// The person entity: its basic data (b), relation to the user (d), id, and the entity with new basic data (a).
internal fun k.b(): s = when (this) {
    is k.a -> data
    is k.b -> data
    is k.c -> data
}

internal fun k.d(): m? = when (this) {
    is k.a -> null
    is k.b -> status
    is k.c -> status?.let { name -> m.entries.firstOrNull { it.name == name } }
}

internal fun k.a(data: s): k = when (this) {
    is k.a -> copy(data = data)
    is k.b -> copy(data = data)
    is k.c -> copy(data = data)
}

internal val k.id: String
    get() = when (this) {
        is k.a -> contactId
        is k.b -> eventPersonId
        is k.c -> userId
    }

// The basic data's parts: first name (j), last name (l), job (m), company (i) and picture (k).
internal fun s.j(): String = firstName
internal fun s.l(): String = lastName
internal fun s.m(): String? = position
internal fun s.i(): String? = company
internal fun s.k(): String? = photo

/** The header's status icon and label of a connection. */
internal val m.icon: Int get() = R.drawable.ic_connect
internal val m.desc: Int get() = R.string.person_status_connected

/** Who asked for a meeting (b: their user id). */
internal data class MeetingSender(val id: String) {
    fun b(): String = id
}

internal fun com.valsafen.android.internal.n10.h.G(): MeetingSender? = senderId?.let(::MeetingSender)

// The profile's fields under the view model's names; contactId is the person to connect with: the user, else the contact.
internal val PersonProfile.meetingData: UserMeetingData get() = (userMeetingData as? UserMeetingData.Requested)?.future ?: userMeetingData
internal val PersonProfile.contactId: String? get() = userId ?: connectionId
internal val PersonProfile.profileImage: EditableProfile? get() = editableProfile
internal val PersonProfile.shareableContent: com.valsafen.android.internal.a60.f? get() = slug
internal val PersonProfile.contactHint: com.valsafen.android.internal.la0.e0 get() = hintState
internal val PersonProfile.feedbackHint: DisplayMeetingFeedbackHint get() = displayMeetingFeedbackHint
internal val PersonProfile.isBlocked: Boolean get() = showBlockMenu

// The person repository: delete a connection (g), the contact's PDF export (h).
internal suspend fun PersonRepository.g(connectionId: String) = deleteConnection(connectionId)
internal suspend fun PersonRepository.h(userId: String): String? = getContactPdfUrl(userId)

internal fun com.valsafen.android.internal.r50.b1.K(resources: Resources, @ColorRes id: Int): Int =
    ResourcesCompat.getColor(resources, id, null)

// BaseViewModel's services under the view model's names.
internal val BaseViewModel<*>.eventId: String? get() = getEventId()
internal val BaseViewModel<*>.sessionProvider: BaseDependencies get() = getBaseDependencies()
internal val BaseViewModel<*>.errorMessageProvider: Tracker get() = getBaseDependencies().b()
internal val BaseViewModel<*>.bookmarkEvents: BookmarkEvents get() = BookmarkEvents(getBaseDependencies().a())

internal val SessionManager.isLoggedIn: Boolean get() = sessionMode == com.valsafen.android.internal.h60.a.LOGGED_IN

/** The message shown when the backend cannot be reached. */
internal fun Tracker.h(): String = getErrorMessage(IOException())

/** The entity the screen's usage events name. */
internal fun BaseViewModel<*>.setTrackedEntity(entity: String) = Timber.i("tracked entity %s", entity)

/** Session bookmark changes made anywhere in the app (c: session id and new state). */
internal class BookmarkEvents(private val events: EventsRepository) {
    fun c(): Observable<Pair<String, Boolean>> = events.c().map { it.sessionId to it.isBookmarked }
}

// Sessions: bookmarking one (l) emits it with whether it clashes with the user's agenda (f).
internal data class ProgramBookmarkResult(private val program: g, private val hasConflicts: Boolean) {
    fun e(): g = program

    fun f(): Boolean = hasConflicts
}

internal fun com.valsafen.android.internal.k30.a.l(program: g): Observable<ProgramBookmarkResult> =
    j(program).map { ProgramBookmarkResult(it, false) }

internal fun g.L(): SessionContext = sessionContext

/** The session with only its context (the second field) replaced, as the view model copies it. */
internal fun g.Companion.H(program: g, vararg fields: Any?): g = program.copy(sessionContext = fields[1] as SessionContext)

internal fun Session.setBookmarked(isBookmarked: Boolean, context: SessionContext): SessionContext =
    withBookmark(isBookmarked, context)

/** The qualification form's "the app picks the event" case under the name the view model reads it by. */
internal val com.valsafen.android.internal.d30.r.a.s: com.valsafen.android.internal.d30.r get() = this
