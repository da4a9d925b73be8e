package com.valsafen.android.internal.program

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.valsafen.android.internal.items.ListItem

/** One page of a session list with the search it answers, the view's filters and the count of all matches. */
data class ProgramListData(
    val items: List<ListItem>?,
    val totalCount: Int,
    val searchQuery: String,
    val eventFilters: List<EventFilter>?,
)
