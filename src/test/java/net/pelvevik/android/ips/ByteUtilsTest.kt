/*
 * Feeds ByteUtils hand-built advertisement bytes and checks the beacon ids and tag numbers it
 * reads, including the inputs it must reject.
 */
package net.pelvevik.android.ips

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.nio.ByteBuffer
import java.util.UUID

@RunWith(AndroidJUnit4::class)
class ByteUtilsTest {
    private val uuid = UUID.fromString("e2c56db5-dffb-48d2-b060-d0f5a71096e0")

    @Test
    fun iBeaconIdIsUuidMajorMinorJoinedByTheHiddenSeparator() {
        // 30 bytes in all. A flags field (2, 1, 6) comes first. Then comes a 26-byte manufacturer
        // field with company id 0x004C and type bytes 0x02 0x15, then the 16 UUID bytes, major,
        // minor and power -59.
        val advert = ByteBuffer.allocate(30).put(byteArrayOf(2, 1, 6, 0x1A, 0xFF.toByte(), 0x4C, 0, 2, 0x15))
            .putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits)
            .putShort(258).putShort(-1).put(-59).array()
        // Major 258 and minor -1, read unsigned as 65535, follow the UUID with nothing between
        // them.
        assertEquals("${uuid}25865535", ByteUtils.parseIBeacon(advert))
    }

    @Test
    fun aLengthByteOf0xFFEndsTheSearchInsteadOfLoopingForever() {
        assertNull(ByteUtils.parseIBeacon(byteArrayOf(0xFF.toByte(), 0, 0, 0, 0, 0, 0, 0)))
    }

    @Test
    fun tagNumberIsByte30OfAFullRecordFrom1To100() {
        assertEquals(7, ByteUtils.parseTagNumber(ByteArray(31).also { it[30] = 7 }))
        // 101 lies outside 1 to 100, and a 30-byte array has no byte 30; both give -1.
        assertEquals(-1, ByteUtils.parseTagNumber(ByteArray(31).also { it[30] = 101 }))
        assertEquals(-1, ByteUtils.parseTagNumber(ByteArray(30)))
    }

    @Test
    fun eddystoneIdStopsAtTheHiddenHexDigits() {
        assertTrue(runCatching { ByteUtils.parseEddystoneId(ByteArray(20)) }.exceptionOrNull()
            is ArrayIndexOutOfBoundsException)
    }
}
