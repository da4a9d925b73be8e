package com.valsafen.android.internal.data

import javax.inject.Inject

/** The group a person is listed under (its id and title). */
data class Aggregation(val id: String, val title: String)

class AggregationConverter @Inject constructor() {
    fun convert(aggregation: com.dravono.apps.android.coreapi.fragment.Aggregation): Aggregation = Aggregation(aggregation.id, aggregation.title)
}
