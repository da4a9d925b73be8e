// Stand-in for the app's analytics service (a host the first commit does not name): it logs each event and keeps
// it in `AnalyticsSink.sent`, in order, for the rest of the run.
package com.valsafen.android.internal.analytics

import timber.log.Timber
import java.util.Collections
import javax.inject.Inject

class AnalyticsSink @Inject constructor() {
    fun send(name: String, properties: Map<String, String>) {
        Timber.d("analytics %s %s", name, properties)
        sent.add(name to properties)
    }

    companion object {
        val sent: MutableList<Pair<String, Map<String, String>>> = Collections.synchronizedList(mutableListOf())
    }
}
