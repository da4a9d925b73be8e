/*
 * Keeps the form-event stream down to the events of one form id and writes them to FormStorage.
 * Completed marks the form as completed, and Show resets the counter and stores the show time. The
 * caller's scope runs the collection, and cancelling the returned Job stops it.
 */
package com.valsafen.android.internal.refiner

import com.valsafen.android.internal.date.DateProvider
import com.valsafen.android.internal.formstorage.FormStorage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 *  Listens for [FormEvent]s of a single form and saves the results to the storage.
 */
internal class SpecificRefinerFormEventObserver @Inject constructor(
    private val refinerEventsManager: RefinerEventsManager,
    private val storage: FormStorage,
    private val dateProvider: DateProvider
) {
    /**
     * Calling this first registers the Refiner callbacks through observeEvents. Events that arrive
     * before collection starts in the scope are missed.
     */
    fun observeFormEventsAndSaveResults(formId: String, formEventsObserveScope: CoroutineScope): Job {
        return refinerEventsManager.observeEvents()
            .filter { event -> event.formId == formId }
            .onEach { event ->
                when(event) {
                    is FormEvent.Completed -> storage.setCompleted(true)
                    is FormEvent.Show -> saveLastShown()
                    else -> {}
                }
            }
            .launchIn(formEventsObserveScope)
    }

    fun saveLastShown() {
        storage.setCounter(0)
        // The time is stored as epoch seconds taken from dateProvider.now().
        storage.setLastShownTime(dateProvider.now().toEpochSecond())
    }
}
