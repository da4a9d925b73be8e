package com.valsafen.android.internal.q40

import com.valsafen.android.internal.event.EventRef
import com.valsafen.android.internal.exhibitor2.g
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/** Turns an event into the row data: the date text is the day, or the first and last day. */
class b @Inject constructor() {
    fun a(event: g, now: ZonedDateTime = ZonedDateTime.now()): EventRef {
        val format = DateTimeFormatter.ofPattern("d MMM yyyy")
        val start = event.startDate.format(format)
        val end = event.endDate.format(format)
        return EventRef(
            event.q(),
            event.title,
            event.imageUrl,
            if (start == end) start else "$start - $end",
            !now.isBefore(event.startDate) && !now.isAfter(event.endDate),
        )
    }
}
