package com.valsafen.android.internal.navigation

import android.content.Context
import android.content.Intent
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.core.data.model.ContentContext
import com.dravono.apps.core.data.model.session.SessionContext
import com.dravono.apps.feature.meetings.upcomingmeetings.UpcomingMeetingsActivity
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistActivity
import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistArgs
import com.valsafen.android.internal.editor.EditActivity
import com.valsafen.android.internal.editor.EditItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/** Opens the screens a person's profile leads to. */
class PeopleNavigator @Inject constructor(
    private val eventsRepository: com.valsafen.android.internal.repository.EventsRepository,
) {
    /** The chats of the user (the chat tab of the home), where the conversation [chatId] with [name] is. */
    fun getChatIntent(context: Context, chatId: String, eventId: String?, name: String?, isDirect: Boolean): Intent =
        HomeActivity.getIntent(context, R.id.home_tab_chat)

    /** The chats of the user, to write to [userId]. */
    fun getDirectMessageIntent(context: Context, userId: String, eventId: String?, name: String?): Intent =
        HomeActivity.getIntent(context, R.id.home_tab_chat)

    /** The session at [index] of [programs], in the playlist of its event's session view, once the event's views are loaded off the main thread (delivered on it; a refusal is its error). */
    fun getProgramCarouselIntent(context: Context, programs: List<com.valsafen.android.internal.j30.g>, index: Int): Single<Intent> {
        val program = programs[index]
        val eventId = (program.sessionContext as? SessionContext.Event)?.eventId.orEmpty()
        return eventsRepository.getEvent(eventId, null).firstOrError().map { event ->
            val view = event.domainData.views.map { it.view }.firstOrNull { it.type == "PLANNING" }
            ProgramPlaylistActivity.createIntent(context, ProgramPlaylistArgs(view?.id.orEmpty(), ContentContext.Event(eventId), "", view?.name.orEmpty(), program.id))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** The exhibitor at [index] of [exhibitorIds]: its meetings at [eventId] (else the current event). */
    fun getExhibitorCarouselIntent(context: Context, eventId: String?, exhibitorIds: List<String>, index: Int, currentEventId: String): Intent =
        UpcomingMeetingsActivity.createExhibitorIntent(context, exhibitorIds[index], eventId ?: currentEventId)

    /** The editor of a contact's qualification (rating, tags, note); its result carries the edited items. */
    fun getQualificationIntent(context: Context, personId: String, items: List<EditItem>): Intent =
        EditActivity.newIntent(context, context.getString(R.string.qualification_title), items)

    fun getQualificationResultKey(): String = EditActivity.DATA_KEY

    /** The meetings with the person [personId] at [eventId], where one is booked. */
    fun getScheduleMeetingIntent(context: Context, personId: String, eventId: String): Intent =
        UpcomingMeetingsActivity.createUserIntent(context, personId, eventId, personId)

    /** The upcoming meetings with the person [userId] at [eventId], where [meetingId] is. */
    fun getMeetingDetailsIntent(context: Context, meetingId: String, eventId: String, slotId: String?, userId: String): Intent =
        UpcomingMeetingsActivity.createUserIntent(context, userId, eventId, "")
}
