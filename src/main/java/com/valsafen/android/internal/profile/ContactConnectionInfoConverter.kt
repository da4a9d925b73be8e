/*
 * Maps a Connection fragment to ConnectionInfo, copying most fields directly and deriving the
 * origin from the event or the community.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.Connection
import javax.inject.Inject

class ContactConnectionInfoConverter @Inject constructor() {
    
    // An event origin takes precedence over a community origin.
    private fun createOrigin(community: Connection.Community?, event: Connection.Event?): ConnectionOrigin? =
        if (event != null) ConnectionOrigin.EventOrigin(event.id, event.title)
        else if (community != null) ConnectionOrigin.CommunityOrigin(community.id, community.name)
        else null
    
    /**
     * A missing isScanned becomes false, and null tags give an empty list; null tag entries and
     * null tag values are dropped. The origin is null when neither an event nor a community is
     * present.
     */
    fun convert(connection: Connection): ConnectionInfo = ConnectionInfo(
        vcardUrl = connection.vcardUrl,
        createdAt = connection.createdAt,
        isScanned = connection.isScanned ?: false,
        note = connection.note,
        rating = connection.rating,
        tags = connection.tags?.mapNotNull { it?.value } ?: emptyList(),
        origin = createOrigin(connection.community, connection.event)
    )
}
