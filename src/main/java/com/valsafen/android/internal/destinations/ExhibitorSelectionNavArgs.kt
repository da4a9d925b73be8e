package com.valsafen.android.internal.destinations

import com.valsafen.android.internal.qualification.ExhibitorAdvertisementWithProduct
import androidx.compose.runtime.internal.StabilityInferred as u
import java.util.ArrayList

@u(parameters = 0)
data class ExhibitorSelectionNavArgs(
    val exhibitors: ArrayList<ExhibitorAdvertisementWithProduct>,
) {
    override fun toString(): String = "ExhibitorSelectionDestinationDestinationNavArgs(exhibitors=$exhibitors)"
}
