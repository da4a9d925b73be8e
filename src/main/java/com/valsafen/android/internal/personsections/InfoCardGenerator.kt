/*
 * Turns a connection's stored info into an InfoCard for the profile screen. generateInfoSection
 * maps each field: tags become tinted text tags, the origin becomes a display context, and the
 * rest is copied or lightly normalised. Resources is held only to resolve the tag tint colour.
 */
package com.valsafen.android.internal.personsections

import android.content.res.Resources
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.InfoCard
import com.valsafen.android.internal.extensions.nullIfBlank
import com.valsafen.android.internal.extensions.nullIfEmpty
import com.valsafen.android.internal.personinfo.ConnectionContext
import com.valsafen.android.internal.profile.ConnectionInfo
import com.valsafen.android.internal.profile.ConnectionOrigin
import com.valsafen.android.internal.uiutils.getColorCompat
import javax.inject.Inject

class InfoCardGenerator @Inject constructor(private val resources: Resources) {

    /**
     * Each origin kind maps to the matching context with the same id and name. The when has no
     * else branch, so any new ConnectionOrigin subtype must be handled here before this compiles.
     */
    private fun mapContext(context: ConnectionOrigin?): ConnectionContext? =
        when (context) {
            is ConnectionOrigin.CommunityOrigin ->
                ConnectionContext.Community(context.id, context.name)

            is ConnectionOrigin.EventOrigin ->
                ConnectionContext.Event(context.id, context.name)

            null -> null
        }

    /**
     * Every tag gets the same tag_background tint, and an empty tag list yields null rather than
     * an empty list.
     */
    private fun createTextTags(tags: List<String>) =
        tags.map {
            TextTag(
                value = it,
                tint = resources.getColorCompat(
                    id = R.color.tag_background,
                ),
            )
        }
            .nullIfEmpty()

    /**
     * Blank context text becomes null. rating is narrowed to Float, and null stays null.
     */
    fun generateInfoSection(connection: ConnectionInfo) =
        InfoCard(
            tags = createTextTags(connection.tags),
            contextText = connection.contextText.nullIfBlank(),
            contextMapper = mapContext(connection.origin),
            note = connection.note,
            rating = connection.rating?.toFloat(),
            relevantContactScoreDescription = connection.relevantContactScoreDescription,
            vCardUrl = connection.vcardUrl.orEmpty(),
            createdAt = connection.createdAt,
        )
}
