package com.dravono.apps.core.ui.base.filter

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.jakewharton.rxrelay3.BehaviorRelay
import com.valsafen.android.internal.filter.FilterSelection

/**
 * Joins a filterable list to its search and filter controls: the controls push the query and the chosen filter
 * values, the list pushes back how many items match and which filters its view offers.
 */
class FilterCommunicator(
    val totalCountRelay: BehaviorRelay<Int> = BehaviorRelay.create(),
    val eventFiltersRelay: BehaviorRelay<List<EventFilter>> = BehaviorRelay.create(),
    val searchQueryRelay: BehaviorRelay<String> = BehaviorRelay.createDefault(""),
    val filtersRelay: BehaviorRelay<List<FilterSelection>> = BehaviorRelay.createDefault(emptyList()),
)
