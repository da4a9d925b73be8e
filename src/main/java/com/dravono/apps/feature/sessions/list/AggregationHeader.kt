/*
 * Immutable id and title pair with value-based equality and copying.
 */
package com.dravono.apps.feature.sessions.list

internal data class AggregationHeader(
    val id: String,
    val title: String
)
