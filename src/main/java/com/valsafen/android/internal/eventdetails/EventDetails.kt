package com.valsafen.android.internal.eventdetails

import android.content.Intent
import android.provider.CalendarContract
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.valsafen.android.internal.eventdata.EventData
import com.valsafen.android.internal.eventdata.EventDomainData
import com.valsafen.android.internal.eventdata.EventViewData
import com.valsafen.android.internal.sections.EventHeaderItem
import com.valsafen.android.internal.sections.SectionItem
import com.valsafen.android.internal.sections.SponsorsItem
import com.valsafen.android.internal.sections.ViewItem
import javax.inject.Inject
import javax.inject.Singleton

enum class ViewType { LIST, GRID }

/** What the event details screen keeps of a fetched event. */
data class EventDetails(val domainData: EventDomainData) {
    val views: List<EventViewData> get() = domainData.views

    val calendarData: CalendarData
        get() = CalendarData(domainData.title, domainData.startDate.toInstant().toEpochMilli(), domainData.endDate.toInstant().toEpochMilli(), domainData.timezone)
}

data class CalendarData(val title: String, val beginMillis: Long, val endMillis: Long, val timezone: String)

/** The calendar app's insert intent for the event. */
class CalendarIntentBuilder {
    fun build(data: CalendarData): Intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, data.title)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, data.beginMillis)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, data.endMillis)
        .putExtra(CalendarContract.Events.EVENT_TIMEZONE, data.timezone)
}

/**
 * The screen's rows: the header, one row a view, one a sponsor group. The second value maps each
 * view id to its row index.
 */
class EventSectionGenerator @Inject constructor() {
    fun generate(data: EventData): Pair<List<SectionItem>, Map<String, Int>> {
        val domain = data.domainData
        val items = listOf<SectionItem>(EventHeaderItem(data.event, domain.title, domain.startDate, domain.endDate, domain.timezone)) +
            domain.views.map { ViewItem(it.view) } + domain.sponsorGroups.map { SponsorsItem(it) }
        val index = domain.views.withIndex().associate { (i, v) -> v.view.id to i + 1 }
        return items to index
    }
}

/** Counts the openings of an event's views. */
@Singleton
class EventViewAnalyticsUseCase @Inject constructor(private val analytics: com.valsafen.android.internal.analytics.Analytics) {
    fun trackViewOpened(eventViewId: String, eventId: String) = analytics.track("view_opened", eventId, eventViewId)
}

/** Keeps the screen a guest was on when signing in, so the app can return there. */
@Singleton
class GuestModeStorage @Inject constructor() {
    var screenContext: ScreenContext? = null
        private set

    fun saveScreenContext(context: ScreenContext?) {
        screenContext = context
    }
}
