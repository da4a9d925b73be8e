/*
 * Wraps two Apollo clients: bookmark toggles go through the session client and are turned into a
 * BookmarkResponse by convert, while scans, connection requests, user updates and custom fields go
 * through the core client. The scan converter and file repository are field-injected after
 * construction, so the methods using them need injection done first. Bookmark toggles are suspend
 * calls; the other calls answer RxJava types.
 */
package com.valsafen.android.internal.factories

import com.apollographql.apollo3.api.Optional
import com.dravono.apps.android.coreapi.fragment.BookmarkToggle
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.graphql.ResponseException
import com.valsafen.android.internal.model.Bookmark
import com.valsafen.android.internal.model.BookmarkResponse
import com.valsafen.android.internal.model.ConflictBookmarkResponse
import com.valsafen.android.internal.model.ConnectionTarget
import com.valsafen.android.internal.model.MeetingData
import com.valsafen.android.internal.model.SessionInfo
import com.valsafen.android.internal.sessionclient.CoreSessionApolloClient
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/** The core API as the use cases and people screens need it: session bookmark toggles, connection requests. */
class SessionRepository @Inject internal constructor(
    private val client: CoreSessionApolloClient,
    private val coreClient: CoreApolloClient,
) {
    /**
     * Being lateinit, calling fetchScanResult before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var scanCodeResultConverter: com.valsafen.android.internal.connection.ScanCodeResultConverter

    /** Looks a scanned code up at the event; the server records the connection it finds. */
    fun fetchScanResult(content: String, eventId: String) =
        coreClient.scanCode(content, eventId).map { scanCodeResultConverter.convert(it.scanCode.scanCodeResult) }

    /**
     * Toggles on community level; a missing toggle ends in the ResponseException that convert
     * throws.
     */
    suspend fun toggleCommunitySessionBookmark(sessionId: String): BookmarkResponse =
        convert(sessionId, client.toggleBookmarkProgram(sessionId)?.toggle?.bookmarkToggle)

    /**
     * The same toggle, scoped to one event.
     */
    suspend fun toggleEventSessionBookmark(sessionId: String, eventId: String): BookmarkResponse =
        convert(sessionId, client.toggleEventBookmarkProgram(sessionId, eventId)?.toggle?.bookmarkToggle)

    /**
     * This is let, not ?.let, so a null toggle still reaches convert and throws; hasConflict
     * counts as false when it is absent.
     */
    suspend fun toggleCommunitySessionBookmarkWithConflicts(sessionId: String): ConflictBookmarkResponse =
        client.toggleBookmarkProgramWithConflicts(sessionId)?.toggle.let {
            ConflictBookmarkResponse.WithConflictCheck(convert(sessionId, it?.bookmarkToggle), it?.hasConflict == true)
        }

    /**
     * The event-scoped twin of the call above, with the same null handling.
     */
    suspend fun toggleEventSessionBookmarkWithConflicts(sessionId: String, eventId: String): ConflictBookmarkResponse =
        client.toggleEventBookmarkProgramWithConflicts(sessionId, eventId)?.toggle.let {
            ConflictBookmarkResponse.WithConflictCheck(convert(sessionId, it?.bookmarkToggle), it?.hasConflict == true)
        }

    /** Asks [userId] to connect, at the target's event (a community request names no event), with an optional message. */
    fun sendConnectionRequest(userId: String, target: ConnectionTarget, message: Optional<String>?): Completable =
        coreClient.sendConnectionRequest(
            Core_SendConnectionRequestInput(
                userId = userId,
                eventId = Optional.presentIfNotNull((target as? ConnectionTarget.Event)?.eventId),
                message = message ?: Optional.Absent,
            )
        )

    private fun convert(sessionId: String, toggle: BookmarkToggle?): BookmarkResponse {
        toggle ?: throw ResponseException(null, "The bookmark of session $sessionId was not toggled")
        // ON_DEMAND maps to ON_DEMAND and LIVE_STREAM to LIVE; any other format, an unknown one
        // included, counts as physical.
        val type = when (toggle.planning.format) {
            Core_PlanningFormatEnum.ON_DEMAND -> MeetingData.ON_DEMAND
            Core_PlanningFormatEnum.LIVE_STREAM -> MeetingData.LIVE
            else -> MeetingData.PHYSICAL
        }
        // Pairs the new bookmark state with the seat counts the server sent back with the toggle.
        return BookmarkResponse(
            Bookmark(sessionId, toggle.bookmark.isBookmarked),
            SessionInfo(toggle.planning.maxSeats, toggle.planning.remainingSeats, type),
        )
    }

    /**
     * Also lateinit; uploadPicture needs it injected before the call.
     */
    @Inject
    internal lateinit var fileRepository: com.valsafen.android.internal.storage.FileRepository

    /** Uploads the picture at a local [path]; answers its public url. */
    fun uploadPicture(path: String): io.reactivex.rxjava3.core.Single<String> =
        fileRepository.uploadFile(com.valsafen.android.internal.files.localFile(path)).map { it.fileUrl }

    /**
     * The core client sends the input as it is; nothing is checked here.
     */
    fun updateUser(input: com.dravono.apps.android.coreapi.type.Core_UserInput): Completable = coreClient.updateUser(input)

    /** Saves custom field values of the user's event person; values the server refuses end in a ValidationException. */
    fun updateCustomFields(eventPersonId: String, fields: List<com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput>) =
        coreClient.updateEventPersonFields(eventPersonId, fields).onErrorResumeNext { error ->
            val errors = ((error as? ResponseException)?.data as? List<*>)?.filterIsInstance<com.dravono.apps.android.coreapi.fragment.PayloadError>()
            // Only a ResponseException whose data is a list holding PayloadError items becomes a
            // ValidationException with those items: a list of two payload errors gives one
            // exception holding both, while any other error, or one with no such items, passes
            // through unchanged.
            io.reactivex.rxjava3.core.Single.error(if (errors.isNullOrEmpty()) error else com.valsafen.android.internal.validation.ValidationException(errors))
        }
}
