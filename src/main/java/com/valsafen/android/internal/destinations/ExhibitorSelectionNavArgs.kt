package com.valsafen.android.internal.destinations

import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import androidx.compose.runtime.internal.StabilityInferred as u
import java.util.ArrayList

@u(parameters = 0)
data class ExhibitorSelectionNavArgs(
    val exhibitors: ArrayList<SimpleExhibitorInfo>,
) {
    override fun toString(): String = "ExhibitorSelectionDestinationDestinationNavArgs(exhibitors=$exhibitors)"
}
