package com.valsafen.android.internal.feedback

import android.content.Context
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/** The feedback prompt is offered until the user has opened it once. */
class FeedbackShowEvaluator @Inject constructor(@ApplicationContext private val context: Context) {
    fun shouldShowFeedback(): Boolean =
        !context.getSharedPreferences(FeedbackFeatureStartupInitializer.PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean(FeedbackFeatureStartupInitializer.GIVEN, false)
}

/** Starts the feedback of an event: it is then no longer offered; cancel stops a start still running. */
@Singleton
class FeedbackFeatureStartupInitializer @Inject constructor(@ApplicationContext private val context: Context) {
    private var job: Job? = null

    /** The event the last feedback was started for. */
    var eventId: String? = null
        private set

    fun start(eventId: String, scope: CoroutineScope) {
        job?.cancel()
        job = scope.launch {
            this@FeedbackFeatureStartupInitializer.eventId = eventId
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit { putBoolean(GIVEN, true) }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    companion object {
        const val PREFERENCES = "feedback"
        const val GIVEN = "given"
    }
}
