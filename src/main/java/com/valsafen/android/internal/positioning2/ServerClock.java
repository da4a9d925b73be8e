/*
 * Keeps wall-clock time aligned with a server clock. It stores an offset added to
 * SystemClock.elapsedRealtime, a counter that moves forward steadily even if the device clock is
 * changed. syncWithServer parses a server date and resets the offset only when the drift is beyond
 * a threshold.
 */
package com.valsafen.android.internal.positioning2;

import android.os.SystemClock;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import net.pelvevik.android.core.h;

/**
 * Keeps an offset between the device's elapsed-realtime clock and the server time.
 */
public final class ServerClock implements a0
{
    /**
     * Drift allowance in milliseconds. Smaller differences are ignored.
     */
    private static final long TOLERANCE = 4000L;

    /**
     * SimpleDateFormat is not thread-safe, so concurrent syncWithServer calls must not share this
     * instance.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat(
                    h.g(""),
                    Locale.US
            );

    /**
     * Seeded from the device wall clock until the first sync moves it.
     */
    private long offset =
            System.currentTimeMillis() - SystemClock.elapsedRealtime();


    public long getServerTime()
    {
        return SystemClock.elapsedRealtime() + offset;
    }


    @Override
    public long a()
    {
        return getServerTime();
    }


    /**
     * Takes an elapsedRealtimeNanos stamp and subtracts its age in milliseconds. An event
     * 2,000,000,000 ns old maps to server time minus 2000.
     */
    public long toServerTime(long nanos)
    {
        return getServerTime() - (SystemClock.elapsedRealtimeNanos() - nanos) / 1000000;
    }


    public void syncWithServer(final String serverDate, final long tollerance)
    {
        try
        {
            final long serverTime = dateFormat.parse(serverDate).getTime();

            // With tollerance 1000 the threshold is 4000 + 500 = 4500 ms.
            if (Math.abs(serverTime - getServerTime()) > TOLERANCE + tollerance / 2)
            {
                // Adds half the tolerance to the parsed server time, treating the server date as
                // taken midway through the exchange.
                offset = serverTime + tollerance / 2 - SystemClock.elapsedRealtime();
            }
        }
        catch (NullPointerException | ParseException ex)
        {
            // A null date or a parse failure leaves the offset unchanged and only logs.
            Log.e(PositionData.xorDecode(""),
                    h.g(""), ex);
        }
    }
}
