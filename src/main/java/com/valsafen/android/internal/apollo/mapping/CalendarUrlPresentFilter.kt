package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMeetingCalendarQuery
import com.valsafen.android.internal.lo0.r

internal object CalendarUrlPresentFilter : r<ExportMeetingCalendarQuery.Data> {

    /**
     * Rejects responses without a calendar URL, which CalendarUrlExtractor would throw on.
     */
    override fun test(data: ExportMeetingCalendarQuery.Data): Boolean = data.calendarUrl != null

}
