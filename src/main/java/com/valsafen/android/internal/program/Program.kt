package com.valsafen.android.internal.program

import com.dravono.apps.core.data.model.session.SessionContext
import javax.inject.Inject

/** A session (program) as a list shows it: where it is seen, with its bookmark and seats. */
data class Program(val id: String, val session: SessionContext, val seatsInfo: SeatsInfo)

data class ProgramWithConflictStatus(val program: Program, val hasConflict: Boolean)

/** A session's seats: how many there are and how many are bookmarked, or none for a session without seats. */
sealed class SeatsInfo {
    data class Data(val max: Int, val bookmarked: Int) : SeatsInfo()

    object None : SeatsInfo()
}

class SeatsInfoGenerator @Inject constructor() {
    fun generate(maxSeats: Int, remainingSeats: Int): SeatsInfo =
        if (maxSeats > 0) SeatsInfo.Data(max = maxSeats, bookmarked = maxSeats - remainingSeats) else SeatsInfo.None
}
