package com.valsafen.android.internal.person2

import com.valsafen.android.internal.z00.c
import com.valsafen.android.internal.z00.q
import javax.inject.Inject

/**
 * The lead-qualification forms of a scanned connection at an event. Their API (the qualification
 * forms query) comes with area qualification; until it is joined here, the lookup fails and the
 * scan opens the profile directly.
 */
class LeadQualificationRepository @Inject constructor() {
    suspend fun fetchQualifierForms(eventId: String, connectionId: String): c<q> =
        throw UnsupportedOperationException("qualification forms of $connectionId at $eventId")
}
