/*
 * Holds the event-selection mode and connection id that open the qualification screen; e and f
 * return them.
 */
package com.valsafen.android.internal.qualification

import com.dravono.apps.feature.qualifiers.EventSelection

data class QualificationFormInitParams(
    val mode: EventSelection,
    val connectionId: String,
) {
    fun e(): String = connectionId
    fun f(): EventSelection = mode
}
