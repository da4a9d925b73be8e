package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMeetingCalendarQuery
import com.valsafen.android.internal.lo0.o

internal object CalendarUrlExtractor : o<ExportMeetingCalendarQuery.Data, String> {

    /**
     * Throws IllegalArgumentException when calendarUrl is null; CalendarUrlPresentFilter screens
     * such responses.
     */
    override fun apply(data: ExportMeetingCalendarQuery.Data): String =
        requireNotNull(data.calendarUrl)

}
