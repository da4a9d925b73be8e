package com.valsafen.android.internal.scheduler

import io.reactivex.rxjava3.core.Scheduler

/** The Rx schedulers the view models subscribe and observe on. */
interface SchedulerProvider {
    fun io(): Scheduler

    fun main(): Scheduler

    fun computation(): Scheduler

    /** The scheduler results are observed on: the main thread. */
    fun observeScheduler(): Scheduler = main()
}
