package com.valsafen.android.internal.aboutme

import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.feature.people.person.CommonConnectionsCard
import com.dravono.apps.feature.people.person.ConnectionRequestCard
import com.dravono.apps.feature.people.person.GeneralCard
import com.dravono.apps.feature.people.person.InfoCard
import com.dravono.apps.feature.people.person.MeetingState
import com.dravono.apps.feature.people.person.PendingMeetingCard
import com.valsafen.android.internal.adapter.BaseAdapter
import com.valsafen.android.internal.connections.ConnectionStatus
import com.valsafen.android.internal.contact.ConnectionContext
import com.valsafen.android.internal.date.DateStyle
import com.valsafen.android.internal.social.SocialMedia
import com.valsafen.android.internal.social.SocialMediaAdapter
import com.valsafen.android.internal.social.SocialMediaType
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.personinfo.ConnectionContext as Origin
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// The built cards' members under the names the holders read them by.

// The header card (GeneralCardViewHolder): title is the name, subtitle the company, tags the person
// type, headline the job; the status shows only where the generator made it visible.
internal fun GeneralCard.name(): String = title
internal fun GeneralCard.imageUrl(): String? = picture
internal fun GeneralCard.jobTitle(): String? = headline
internal fun GeneralCard.personType(): String? = tags
internal fun GeneralCard.company(): String? = subtitle
internal fun GeneralCard.meetingState(): MeetingState = meetingState
internal fun GeneralCard.canMessage(): Boolean = actionsVisible
internal fun GeneralCard.canConnect(): Boolean = actionsVisible
internal fun GeneralCard.canShare(): Boolean = actionsVisible

/** Only the user's own header is editable. */
internal fun GeneralCard.canEdit(): Boolean = isEditable
internal fun GeneralCard.statusIconRes(): Int? = statusIconRes.takeIf { statusVisible }
internal fun GeneralCard.statusLabel(): Int? = statusRes.takeIf { statusVisible }

// A received connection request: it carries its message only (no title, no status chip).
internal fun ConnectionRequestCard.title(): String? = null
internal fun ConnectionRequestCard.message(): String? = message
internal fun ConnectionRequestCard.status(): ConnectionStatus? = null
internal fun ConnectionRequestCard.isLoading(): Boolean = isLoading

// The contact-info card: where the connection was made, and when (the connection's createdAt).
internal val InfoCard.connectionContext: ConnectionContext?
    get() = when (val origin = contextMapper) {
        is Origin.Community -> ConnectionContext.Accepted(contextText ?: origin.name)
        is Origin.Event -> ConnectionContext.Accepted(contextText ?: origin.name)
        null -> null
    }
internal val InfoCard.connectionDate: ZonedDateTime? get() = createdAt

internal val PendingMeetingCard.data get() = request
internal val CommonConnectionsCard.data get() = section

/** Shows the person's social networks; a network the app has no icon for is left out. */
internal fun SocialMediaAdapter.setItems(networks: List<SocialNetwork>) = submitItems(
    networks.mapNotNull { network ->
        SocialMediaType.findByNetwork(network.type, false)?.let { SocialMedia(network.profile, it) }
    }
)

internal fun BaseAdapter<*, *>.applyColoring(coloring: Coloring) {
    this.coloring = coloring
}

internal class ContactDateFormatter {
    fun format(date: ZonedDateTime, style: DateStyle): String =
        date.format(DateTimeFormatter.ofPattern(style.pattern, Locale.getDefault()))
}

internal fun createDateFormatter() = ContactDateFormatter()

/** Paints the loader in the given colour. */
internal fun android.widget.ProgressBar.setColor(@androidx.annotation.ColorInt color: Int) {
    indeterminateTintList = android.content.res.ColorStateList.valueOf(color)
}
