/*
 * Static helpers that read identifiers out of raw BLE advertisement bytes and convert between hex
 * strings, UUIDs and byte arrays. parseIBeacon walks the advertisement's length-prefixed
 * structures until it finds the iBeacon manufacturer header. It then reads the 16-byte UUID and
 * the big-endian major and minor that follow. parseEddystoneId and parseTagNumber read fixed
 * offsets instead.
 */
package net.pelvevik.android.ips;

import android.util.Log;

import com.valsafen.android.internal.iw0.a;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

final class ByteUtils {

    private static final char[] HEX_DIGITS = a.a("").toCharArray();

    private ByteUtils() {}

    public static String parseIBeacon(byte[] bleAdvert) {
        boolean isBeacon = false;
        int i = 0;

        try {
            // Search the bytes for the iBeacon Advertisement which will always begin with 4c00 0215
            while (!isBeacon && (i + 6) < bleAdvert.length) {
                // Byte i is a structure's length and i+1 its type (0xFF, manufacturer data);
                // i+2..i+5 are the company and iBeacon type bytes. On a match, i moves to the
                // first UUID byte.
                if (bleAdvert[i + 1] == (byte) 0xFF && bleAdvert[i + 2] == (byte) 0x4C && bleAdvert[i + 3] == (byte) 0x00 && bleAdvert[i + 4] == (byte) 0x02 && bleAdvert[i + 5] == (byte) 0x15) {
                    isBeacon = true;
                    i += 6;
                } else {
                    // Skips the length byte plus the structure it counts: flags 02 01 06 at i=0
                    // move i to 3, and a zero length byte steps one byte.
                    i += (bleAdvert[i] & 0xFF) + 1;
                }
            }

            if (isBeacon) {
                // Major sits at i+16..i+17 and minor at i+18..i+19, both big-endian: bytes 0x01
                // 0x02 give 1*256+2 = 258.
                int major = (int)((bleAdvert[i + 16]&0xff)*256 + (bleAdvert[i + 17]&0xff));
                int minor = (int)((bleAdvert[i + 18]&0xff)*256 + (bleAdvert[i + 19]&0xff));

                ByteBuffer bb = ByteBuffer.wrap(Arrays.copyOfRange(bleAdvert, i, i + 16));
                long high = bb.getLong();
                long low = bb.getLong();
                UUID uuid = new UUID(high, low);

                return "" + uuid + a.a("") + major + a.a("") + minor;
            } else {
                return null;
            }

        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.e(a.a(""), a.a(""));
        }

        return null;
    }

    private static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static int parseTagNumber(byte[] bleAdvert) {

        int companyFlag = -1;

        // Only records of exactly 31 or 62 bytes are read at index 30. The unsigned value is kept
        // only in 1..100, so 0x2A gives 42 and 0xC8 (200) gives -1.
        if (bleAdvert.length == 31 || bleAdvert.length == 62) {
            companyFlag = (int) bleAdvert[30] & 0xFF;
        }

        return companyFlag > 0 && companyFlag <= 100 ? companyFlag : -1;
    }

    public static String parseEddystoneId(byte[] scanRecord) {
        // Bytes 2..11 are the namespace and 12..17 the instance. The instance gets two leading
        // zero bytes so it reads as a non-negative big-endian long: 00 00 00 00 01 00 gives 256.
        byte[] nameSpace = Arrays.copyOfRange(scanRecord, 2, 12);
        byte[] paddedInstance = concatBytes(new byte[]{0, 0}, Arrays.copyOf(Arrays.copyOfRange(scanRecord, 12, 18), 6));

        String namespace = toHex(nameSpace);
        long instance = ByteBuffer.wrap(paddedInstance).getLong();
        return namespace + a.a("") + instance;
    }

    public static byte[] hexToBytes(String hexStr) {
        int len = hexStr.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexStr.charAt(i), 16) << 4) + Character.digit(hexStr.charAt(i + 1), 16));
        }
        return data;
    }

    public static byte[] uuidToBytes(UUID uuid) {
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }

    private static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

}
