package com.valsafen.android.internal.sessiondetails

import com.dravono.apps.android.coreapi.fragment.SessionBasicInfoWithEvent

/** A session of the agenda and whether it overlaps another agenda element. */
data class SessionDetailsWithConflictStatus(
    val sessionDetails: SessionBasicInfoWithEvent,
    val isConflicting: Boolean,
)
