package com.valsafen.android.internal.la0

import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.analytics.Analytics
import javax.inject.Inject

/** The profile's usage events: b, a person's profile was viewed in [context]. */
class i @Inject constructor(private val analytics: Analytics) {
    fun b(context: PersonContext, userId: String) = when (context) {
        is PersonContext.Event -> analytics.track("contact_viewed", userId, "event", context.eventId)
        is PersonContext.Community -> analytics.track("contact_viewed", userId, "community", context.communityId)
    }
}
