package com.valsafen.android.internal.connectionrequest

import com.dravono.apps.feature.people.person.ConnectionRequestCard
import com.valsafen.android.internal.requests.PendingRequest
import javax.inject.Inject

/** The card of a connection request the person sent. */
class ConnectionRequestSectionGenerator @Inject constructor() {
    fun generate(request: PendingRequest): ConnectionRequestCard = ConnectionRequestCard(request.id, request.message)
}
