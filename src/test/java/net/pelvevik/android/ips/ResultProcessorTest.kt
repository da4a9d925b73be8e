/*
 * Checks ResultProcessor against one iBeacon, b1 at 4,8 on surface s1, which its MeasurementSource
 * knows. Each test starts a session to get its core and moves the main looper a second on. It then
 * sends a sample for b1 and reads the position from the session's queue. tearDown stops the SDK.
 */
package net.pelvevik.android.ips

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.gw0.e
import com.valsafen.android.internal.gw0.f
import com.valsafen.android.internal.gw0.o
import com.valsafen.android.internal.model.Beacon
import com.valsafen.android.internal.model.BeaconType
import com.valsafen.android.internal.positioning2.ServerClock
import com.valsafen.android.internal.zonemodel.Surface
import net.pelvevik.android.core.IpsTestSession
import net.pelvevik.android.core.PelveVikSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
class ResultProcessorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val session = IpsTestSession(app)
    private val clock = ServerClock()
    private val source = MeasurementSource(clock, null, null, null).apply {
        updateScanList(e(listOf(Beacon("b1", "s1", "4,8", -59, null, BeaconType.IBEACON))))
    }

    @After
    fun tearDown() {
        PelveVikSdk.getInstance()?.stop()
    }

    private fun sample() = f("b1", clock.a(), -40)

    private fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun positionsAreComputedAtMostOnceASecond() {
        val processor = ResultProcessor(session.start()!!.core, source, clock, null)
        aSecondLater()
        processor.onSample(sample())
        // The first sample gives b1's own spot, with latitude 4 from "4,8".
        assertEquals(4.0, session.positions.poll(5, TimeUnit.SECONDS)!!.latitude, 0.0)
        processor.onSample(sample())
        // A second sample with no time passed gives no position within 300 ms.
        assertNull(session.positions.poll(300, TimeUnit.MILLISECONDS))
        aSecondLater()
        processor.onSample(sample())
        // After another simulated second a position comes again, with longitude 8 from "4,8".
        assertEquals(8.0, session.positions.poll(5, TimeUnit.SECONDS)!!.longitude, 0.0)
    }

    @Test
    fun anOutdoorSurfaceMapsThePositionAndGivesItsFloor() {
        val surface = Surface("s1", "app-key", 60.0, 10.0, null, 3, true, 2.0, 4.0, null, null, null, 1.0, 1.0, null, null)
        val processor = ResultProcessor(session.start()!!.core, source, clock, o(listOf(surface)))
        aSecondLater()
        processor.onSample(sample())
        val position = session.positions.poll(5, TimeUnit.SECONDS)!!
        // The surface changes the numbers, using values given to it. Latitude is 4 / 2.0 + 60.0 =
        // 62 and longitude is 8 / 4.0 + 10.0 = 12, and the floor 3 comes from the surface too.
        assertEquals(4.0 / 2.0 + 60.0, position.latitude, 1e-9)
        assertEquals(8.0 / 4.0 + 10.0, position.longitude, 1e-9)
        assertEquals(3, position.floor)
    }
}
