package com.valsafen.android.internal.analytics

import com.dravono.apps.core.data.model.ContentContext
import javax.inject.Inject

/**
 * Analytics of the session lists: searches and chosen filters, each with the view and the context it was seen in,
 * handed to the app's [AnalyticsSink].
 */
class SessionAnalyticsUseCase @Inject constructor(private val sink: AnalyticsSink) {
    fun trackSearch(contentContext: ContentContext, viewId: String, query: String) =
        sink.send("session_list_search", properties(contentContext, viewId) + ("query" to query))

    fun trackFilter(contentContext: ContentContext, viewId: String, filterId: String) =
        sink.send("session_list_filter", properties(contentContext, viewId) + ("filter" to filterId))

    private fun properties(contentContext: ContentContext, viewId: String): Map<String, String> = when (contentContext) {
        is ContentContext.Community -> mapOf("communityId" to contentContext.communityId, "viewId" to viewId)
        is ContentContext.Event -> mapOf("eventId" to contentContext.eventId, "viewId" to viewId)
    }
}
