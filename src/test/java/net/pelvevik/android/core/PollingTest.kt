/*
 * Checks the periodic polls that a PelveVikSdk session schedules through WorkManager: which
 * workers are enqueued at start and that stop cancels them, that PollWorker run on its own fails,
 * and that PollScheduler schedules nothing once stopped. session is declared before workManager,
 * so the test WorkManager exists before getInstance is read.
 */
package net.pelvevik.android.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.Executors

/** Job 4: the periodic polls (their unique names and tags are hidden: blank). */
@RunWith(AndroidJUnit4::class)
class PollingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val session = IpsTestSession(app)
    private val workManager = WorkManager.getInstance(app)

    private fun polls() = workManager.getWorkInfosByTag("").get()

    @After
    fun tearDown() {
        // Stops a session a test left running so its work does not carry into the next test.
        PelveVikSdk.getInstance()?.stop()
    }

    @Test
    fun theSessionSchedulesItsPollsAndStopCancelsThem() {
        session.start()
        // WorkManager tags each work with its worker class name, so the non-empty tags of the
        // enqueued works name the six scheduled workers.
        assertEquals(setOf(SettingsPollWorker::class, SurfacePollWorker::class, PollWorker::class, BeaconsPollWorker::class,
            SendDataWorker::class, ActivePollWorker::class).map { it.java.name }.toSet(),
            polls().filter { it.state == WorkInfo.State.ENQUEUED }.flatMap { it.tags }.filter { it.isNotEmpty() }.toSet())
        // All polls share the blank tag that stop() cancels by.
        PelveVikSdk.getInstance()!!.stop()
        // Exactly six works carry the shared tag, and all of them end cancelled.
        assertEquals(List(6) { WorkInfo.State.CANCELLED }, polls().map { it.state })
    }

    @Test
    fun pollWorkerStopsWhereTheGeofencesAreFetched() {
        session.start()
        val worker = TestWorkerBuilder.from(app, PollWorker::class.java, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.failure(), worker.doWork())
    }

    @Test
    fun aNewPollIntervalAfterStopSchedulesNothing() {
        val scheduler = PollScheduler(app)
        scheduler.start(true, true, false)
        scheduler.stop()
        scheduler.setPollInterval(30)
        assertEquals(0, polls().count { it.state == WorkInfo.State.ENQUEUED })
    }
}
