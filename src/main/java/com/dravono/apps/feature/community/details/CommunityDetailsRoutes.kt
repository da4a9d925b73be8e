/*
 * Builds the navigation directions that open community detail screens, each one taken from e.a
 * with the caller's arguments passed through unchanged. The private constructor means no instance
 * can exist, so callers reach the routes only through the companion object.
 */
package com.dravono.apps.feature.community.details

import androidx.navigation.NavDirections
import com.dravono.apps.feature.community.model.EventGroupType
import com.valsafen.android.internal.g70.e

class CommunityDetailsRoutes private constructor() {
    companion object {
        fun defaultRoute(): NavDirections {
            return e.a.b()
        }

        fun communityRoute(communityId: String): NavDirections {
            return e.a.a(communityId)
        }

        fun groupRoute(eventGroupType: EventGroupType): NavDirections {
            return e.a.e(eventGroupType)
        }

        /**
         * Every argument defaults to null, so callers name only what they need; eventRoute(eventId
         * = "42") leaves the other sixteen arguments null.
         */
        fun eventRoute(
            eventId: String? = null,
            eventSlug: String? = null,
            eventName: String? = null,
            communityId: String? = null,
            productId: String? = null,
            exhibitorId: String? = null,
            shouldAutoBookmark: String? = null,
            redirectSource: String? = null,
            sessionId: String? = null,
            personId: String? = null,
            productsViewId: String? = null,
            exhibitorsViewId: String? = null,
            peopleViewId: String? = null,
            planningsViewId: String? = null,
            categoryId: String? = null,
            chatroomViewId: String? = null,
            templateBadgeViewId: String? = null,
        ): NavDirections {
            // Arguments go by position and all share the type String?, so this order must match
            // e.a.c's parameter order; swapping two would still compile but route with mixed-up
            // values.
            return e.a.c(
                eventId,
                eventSlug,
                eventName,
                communityId,
                productId,
                exhibitorId,
                shouldAutoBookmark,
                redirectSource,
                sessionId,
                personId,
                productsViewId,
                exhibitorsViewId,
                peopleViewId,
                planningsViewId,
                categoryId,
                chatroomViewId,
                templateBadgeViewId,
            )
        }
    }
}
