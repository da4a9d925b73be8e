package com.valsafen.android.internal.eventfilter

import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import javax.inject.Inject

class EventFilterInInputGenerator @Inject constructor() {
    /** One input a filter with something chosen; filters with no chosen value are left out. */
    fun generate(filters: Map<String, List<String>>): List<Core_EventPlanningListViewFilterInput> =
        filters.filterValues { it.isNotEmpty() }.map { (id, values) -> Core_EventPlanningListViewFilterInput(filterId = id, values = values) }
}
