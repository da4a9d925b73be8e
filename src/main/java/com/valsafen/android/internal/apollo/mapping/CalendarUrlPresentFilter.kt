/*
 * RxJava predicate that keeps only export-calendar results with a calendar URL.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.ExportMeetingCalendarQuery
import io.reactivex.rxjava3.functions.Predicate

internal object CalendarUrlPresentFilter : Predicate<ExportMeetingCalendarQuery.Data> {

    /**
     * A null URL drops the item instead of erroring.
     */
    override fun test(data: ExportMeetingCalendarQuery.Data): Boolean = data.calendarUrl != null

}
