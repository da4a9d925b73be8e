/*
 * Carries the session list's arguments between a Bundle and a typed object, using the same string
 * keys in both directions.
 */
package com.dravono.apps.feature.sessions.list

import android.os.Bundle
import androidx.core.os.BundleCompat
import com.dravono.apps.core.data.model.ContentContext

/** The arguments of the session list: the list view, where it is seen, the event's name and the "my agenda" colour. */
data class ProgramListArgs(
    val viewId: String,
    val contentContext: ContentContext,
    val eventName: String,
    val myAgendaColor: Int,
) {
    /**
     * These keys must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("viewId", viewId)
        putParcelable("contentContext", contentContext)
        putString("eventName", eventName)
        putInt("myAgendaColor", myAgendaColor)
    }

    companion object {
        /**
         * A missing viewId or contentContext throws IllegalArgumentException with the message
         * shown. A missing eventName becomes an empty string, and a missing myAgendaColor becomes
         * 0, the default of getInt.
         */
        fun fromBundle(bundle: Bundle): ProgramListArgs = ProgramListArgs(
            viewId = requireNotNull(bundle.getString("viewId")) { "Argument viewId is missing" },
            contentContext = requireNotNull(BundleCompat.getParcelable(bundle, "contentContext", ContentContext::class.java)) {
                "Argument contentContext is missing"
            },
            eventName = bundle.getString("eventName").orEmpty(),
            myAgendaColor = bundle.getInt("myAgendaColor"),
        )
    }
}
