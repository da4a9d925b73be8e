/*
 * Starts positioning sessions through IpsTestSession and checks what reaches its listeners. The
 * first test passes an IpsController, whose start fails and leaves no SDK instance and no
 * Bluetooth scan. The second starts the default session, which reports three load errors and then
 * "started". The test then wires a MeasurementSource, ResultProcessor and LocationEngine to the
 * session's core by hand and gives the source three iBeacons. It feeds scan results to the one
 * scan callback the engine registered until a position arrives. tearDown stops any SDK instance a
 * test left running.
 */
package net.pelvevik.android.ips

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.gw0.e
import com.valsafen.android.internal.model.Beacon
import com.valsafen.android.internal.model.BeaconType
import com.valsafen.android.internal.positioning2.ClientListener
import com.valsafen.android.internal.positioning2.ServerClock
import net.pelvevik.android.core.IpsTestSession
import net.pelvevik.android.core.PelveVikSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Job 1: a positioning session started through the SDK's facade, as the map's provider starts it. */
@RunWith(AndroidJUnit4::class)
class PositioningSessionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The Robolectric adapter is switched on when the test class is built, before any session
     * starts.
     */
    private val adapter: BluetoothAdapter =
        (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.apply { enable() }
    private val session = IpsTestSession(app)

    @After
    fun tearDown() {
        PelveVikSdk.getInstance()?.stop()
    }

    @Test
    fun thePositioningComponentStopsAtTheSensorServiceItLooksUpUnderAHiddenName() {
        assertNull(session.start(IpsController()))
        assertEquals(listOf("error: " + ClientListener.ERROR_CREATE_POSITIONER), session.events)
        assertNull(PelveVikSdk.getInstance())
        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    @Test
    fun iBeaconAdvertsGivePositionsToThePositionListener() {
        val core = session.start()!!.core
        // The first polls run at once; the backend sync stops at its hidden base URL, the surfaces at their hidden SQL.
        assertEquals(listOf(ClientListener.ERROR_LOAD_SETTINGS, ClientListener.ERROR_LOAD_SURFACES,
            ClientListener.ERROR_LOAD_BEACONS).map { "error: $it" } + "started", session.events)
        // What IpsController.c builds before its sensor lookup.
        val clock = ServerClock()
        val source = MeasurementSource(clock, null, null, null)
        val processor = ResultProcessor(core, source, clock, null)
        LocationEngine(app, clock, ReadingBuffer(clock), core.eventQueue, processor).start()
        val uuid = UUID.fromString("e2c56db5-dffb-48d2-b060-d0f5a71096e0")
        // Each beacon id is the UUID followed by major 1 and the minor, so the id ending in 12
        // matches adverts with minor 2.
        source.updateScanList(e(listOf(
            Beacon("${uuid}11", "s1", "0,0", -59, null, BeaconType.IBEACON),
            Beacon("${uuid}12", "s1", "10,0", -59, null, BeaconType.IBEACON),
            Beacon("${uuid}13", "s1", "0,10", -59, null, BeaconType.IBEACON))))
        val callback = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()

        // Beacon 11 at 0,0 is heard strongest. Beacons 12 at 10,0 and 13 at 0,10 mirror each other
        // at the same -70, which fits the equal latitude and longitude expected below.
        advert(callback, uuid, 1, -40)
        advert(callback, uuid, 2, -70)
        advert(callback, uuid, 3, -70)
        // Moves the main looper's clock a second on, so the repeat advert of beacon 11 falls past
        // the once-a-second limit that ResultProcessorTest checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        advert(callback, uuid, 1, -40)

        // poll waits up to 5 seconds, and the !! fails the test if no position came.
        val position = session.positions.poll(5, TimeUnit.SECONDS)!!
        assertEquals("s1", position.surfaceId)
        assertEquals(3, position.quality)
        assertEquals(0.1 / 1.02, position.latitude, 1e-9)
        assertEquals(0.1 / 1.02, position.longitude, 1e-9)
    }

    private fun advert(callback: ScanCallback, uuid: UUID, minor: Int, rssi: Int) {
        // Same 30-byte iBeacon layout as in ByteUtilsTest, with the major fixed at 1.
        val bytes = ByteBuffer.allocate(30).put(byteArrayOf(2, 1, 6, 0x1A, 0xFF.toByte(), 0x4C, 0, 2, 0x15))
            .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits)
            .putShort(1).putShort(minor.toShort()).put(-59).array()
        // Every advert comes from one device address. Only the minor in the payload and the RSSI
        // tell the beacons apart.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(
            adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(bytes), rssi, 0))
    }
}
