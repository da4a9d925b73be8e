package com.valsafen.android.internal.eventfilter

import com.dravono.apps.android.coreapi.type.Core_EventPlanningFieldFilterInput

/** What a session list shows: the view, the zone its days are cut in, the chosen filter values and the search. */
data class SessionListParams(
    val viewId: String,
    val timezone: String?,
    val filters: Map<String, List<String>>,
    val fieldFilters: List<Core_EventPlanningFieldFilterInput>,
    val searchQuery: String?,
)
