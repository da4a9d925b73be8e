package com.dravono.apps.feature.people.person

import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.valsafen.android.internal.personinfo.ConnectionContext
import java.time.ZonedDateTime

/** The profile card of what the user keeps about a connection: tags, where and when it was made, note, rating and its vCard address. */
data class InfoCard(
    val tags: List<TextTag>?,
    val contextText: String?,
    val contextMapper: ConnectionContext?,
    val note: String?,
    val rating: Float?,
    val relevantContactScoreDescription: String?,
    val vCardUrl: String = "",
    val createdAt: ZonedDateTime,
) : PersonCard

typealias ContactInfoCard = InfoCard
