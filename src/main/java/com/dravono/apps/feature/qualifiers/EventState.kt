/*
 * Says whether an event row is shown, carrying its EventRef when it is.
 */
package com.dravono.apps.feature.qualifiers

import com.valsafen.android.internal.event.EventRef

sealed class EventState {
    data object Hide : EventState()
    data class Show(val event: EventRef) : EventState()
}
