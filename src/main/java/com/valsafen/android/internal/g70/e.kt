/*
 * Builds the navigation actions that lead out of the community details screen, each an action id
 * plus a Bundle of arguments. The private constructor leaves the companion's factories as the only
 * way to build them. Each returns a Route, a data class, so two directions with equal action and
 * arguments compare equal.
 */
package com.valsafen.android.internal.g70

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dravono.apps.android.R
import com.dravono.apps.feature.community.model.EventGroupType

/** The community details graph's directions: its default screen, a community, a group of events, an event. */
class e private constructor() {
    /**
     * Route only carries the values; the navigation library reads actionId and arguments when it
     * navigates.
     */
    private data class Route(private val action: Int, private val args: Bundle) : NavDirections {
        override val actionId: Int get() = action

        override val arguments: Bundle get() = args
    }

    /**
     * The companion is named a, so Java callers reach the factories as e.a.b() and the like.
     */
    companion object a {
        /**
         * The default screen takes no arguments, so its Bundle is empty.
         */
        fun b(): NavDirections = Route(R.id.action_community_details_default, Bundle())

        /**
         * bundleOf stores each pair under its key, so the key text is the name the destination
         * reads the argument by.
         */
        fun a(communityId: String): NavDirections = Route(R.id.action_community_details_community, bundleOf("communityId" to communityId))

        /**
         * bundleOf accepts the value only if a Bundle can hold its type (an enum counts as
         * Serializable); otherwise it throws IllegalArgumentException.
         */
        fun e(eventGroupType: EventGroupType): NavDirections = Route(R.id.action_community_details_group, bundleOf("eventGroupType" to eventGroupType))

        /** An event by id or slug; each argument that is given is passed under its name. */
        fun c(
            eventId: String?, eventSlug: String?, eventName: String?, communityId: String?, productId: String?,
            exhibitorId: String?, shouldAutoBookmark: String?, redirectSource: String?, sessionId: String?, personId: String?,
            productsViewId: String?, exhibitorsViewId: String?, peopleViewId: String?, planningsViewId: String?,
            categoryId: String?, chatroomViewId: String?, templateBadgeViewId: String?,
        ): NavDirections = Route(
            R.id.action_community_details_event,
            bundleOf(
                "eventId" to eventId, "eventSlug" to eventSlug, "eventName" to eventName, "communityId" to communityId,
                "productId" to productId, "exhibitorId" to exhibitorId, "shouldAutoBookmark" to shouldAutoBookmark,
                "redirectSource" to redirectSource, "sessionId" to sessionId, "personId" to personId,
                "productsViewId" to productsViewId, "exhibitorsViewId" to exhibitorsViewId, "peopleViewId" to peopleViewId,
                "planningsViewId" to planningsViewId, "categoryId" to categoryId, "chatroomViewId" to chatroomViewId,
                "templateBadgeViewId" to templateBadgeViewId,
            ),
        )
    }
}
