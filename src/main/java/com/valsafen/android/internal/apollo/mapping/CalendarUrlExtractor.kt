/*
 * Maps an export-meeting-calendar query result to its calendar URL for an RxJava map step.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMeetingCalendarQuery
import io.reactivex.rxjava3.functions.Function

internal object CalendarUrlExtractor : Function<ExportMeetingCalendarQuery.Data, String> {

    /**
     * A null URL throws IllegalArgumentException, which errors the stream.
     */
    override fun apply(data: ExportMeetingCalendarQuery.Data): String =
        requireNotNull(data.calendarUrl)

}
