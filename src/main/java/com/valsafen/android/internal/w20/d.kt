/*
 * Reports banner advert events to the injected sink; both events carry the same two properties.
 */
package com.valsafen.android.internal.w20

import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.analytics.AnalyticsSink
import com.valsafen.android.internal.content.toEventId
import javax.inject.Inject

/** Analytics of banner adverts: c() an advert was shown, d() it was clicked. */
class d @Inject constructor(private val sink: AnalyticsSink) {
    fun c(context: ContentContext, adId: String) = sink.send("banner_ad_shown", properties(context, adId))

    fun d(context: ContentContext, adId: String) = sink.send("banner_ad_clicked", properties(context, adId))

    /**
     * The eventId falls back to an empty string when the context yields none, so both keys are
     * always present.
     */
    private fun properties(context: ContentContext, adId: String) = mapOf("eventId" to context.toEventId().orEmpty(), "adId" to adId)
}
