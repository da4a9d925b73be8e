/*
 * Turns the Refiner SDK's form callbacks into one shared stream of FormEvent values. The callbacks
 * are registered on the first observeEvents call, and the atomic flag keeps later calls from
 * registering them again. Every collector shares the same stream. Events fired before a collector
 * starts are not delivered to it.
 */
package com.valsafen.android.internal.refiner

import io.refiner.Refiner
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
internal class RefinerEventsManager @Inject constructor() {

    private val subscribed = AtomicBoolean(false)

    /**
     * With no replay and a one-slot buffer that drops the oldest event, tryEmit never suspends the
     * SDK callback. A collector that falls behind loses older events.
     */
    private val events = MutableSharedFlow<FormEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun observeEvents(): Flow<FormEvent> {
        registerRefinerCallbacks()
        return events.asSharedFlow()
    }

    private fun tryEmit(event: FormEvent) = events.tryEmit(event)

    // Registers the Refiner callbacks only once, on the first observer.
    private fun registerRefinerCallbacks() {
        if (subscribed.compareAndSet(false, true)) {
            // The cast turns a non-String formId into null, and that event then matches no form.
            // BeforeShow passes formId on without the cast.
            Refiner.onComplete { formId, _ -> tryEmit(FormEvent.Completed(formId as? String)) }
            Refiner.onShow { formId -> tryEmit(FormEvent.Show(formId as? String)) }
            Refiner.onDismiss { formId -> tryEmit(FormEvent.Dismiss(formId as? String)) }
            Refiner.onClose { formId -> tryEmit(FormEvent.Close(formId as? String)) }
            Refiner.onBeforeShow { formId, _ -> tryEmit(FormEvent.BeforeShow(formId)) }
        }
    }
}
