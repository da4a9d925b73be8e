/*
 * Carries the single "exhibitors" list passed to the exhibitor selection destination.
 */
package com.valsafen.android.internal.destinations

import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import androidx.compose.runtime.internal.StabilityInferred
import java.util.ArrayList

@StabilityInferred(parameters = 0)
data class ExhibitorSelectionNavArgs(
    val exhibitors: ArrayList<SimpleExhibitorInfo>,
) {
    /**
     * Prints ExhibitorSelectionDestinationDestinationNavArgs rather than the class name, with the
     * list's own string form.
     */
    override fun toString(): String = "ExhibitorSelectionDestinationDestinationNavArgs(exhibitors=$exhibitors)"
}
