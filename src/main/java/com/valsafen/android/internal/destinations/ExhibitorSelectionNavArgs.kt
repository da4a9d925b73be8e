package com.valsafen.android.internal.destinations

import com.valsafen.android.internal.qualification.ExhibitorAdvertisementWithProduct
import com.valsafen.android.internal.w4.u
import java.util.ArrayList

@u(parameters = 0)
data class ExhibitorSelectionNavArgs(
    val exhibitors: ArrayList<ExhibitorAdvertisementWithProduct>,
) {
    override fun toString(): String = "ExhibitorSelectionDestinationDestinationNavArgs(exhibitors=$exhibitors)"
}
