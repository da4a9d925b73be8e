package com.valsafen.android.internal.navigation

import com.dravono.apps.feature.community.event.details.EventAction
import com.valsafen.android.internal.common.parseUrl
import com.valsafen.android.internal.eventdata.EventViewData
import com.valsafen.android.internal.mapparams.MapEventConfig
import com.valsafen.android.internal.mapparams.MapParameters
import com.valsafen.android.internal.redirection.ScreenRedirection
import javax.inject.Inject

/**
 * What opening a view of the event does: a PLANNING view opens the session list, a MAP view with a
 * plan the floor-plan map, a LINK view its page; any other view is opened by id.
 */
class EventViewToActionConverter @Inject constructor() {
    fun convert(eventId: String, eventViewId: String, eventSlug: String, data: EventViewData): EventAction {
        val view = data.view
        val url = view.url
        return when {
            view.type == "PLANNING" -> EventAction.OpenSessions(eventId, view.id, view.name)
            view.type == "MAP" && url != null ->
                EventAction.OpenMap(MapParameters(url, null, MapEventConfig(view.name, eventId)))
            view.type == "LINK" && url != null -> EventAction.OpenLink.External(parseUrl(url))
            else -> EventAction.OpenView(eventId, eventSlug, view.id, eventViewId)
        }
    }
}

/** A deep link to a view of the event: a known view opens as if clicked, an unknown one by id. */
class EventDeeplinkHandler @Inject constructor(private val converter: EventViewToActionConverter) {
    fun handle(
        eventId: String,
        eventViewId: String,
        eventSlug: String,
        viewList: List<EventViewData>,
        target: ScreenRedirection.View,
    ): EventAction = viewList.firstOrNull { it.view.id == target.viewId }
        ?.let { converter.convert(eventId, eventViewId, eventSlug, it) }
        ?: EventAction.OpenView(eventId, eventSlug, target.viewId, eventViewId)
}
