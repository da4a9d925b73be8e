/*
 * Immutable record of an index, two flags and a timestamp. parse builds one from a delimited
 * string of four fields.
 */
package com.valsafen.android.internal.positioning2;

import com.valsafen.android.internal.util.Delimiters;

import net.pelvevik.android.core.h;

public final class StateRecord
{
    private final boolean enabled;
    private final int index;
    private final long timestamp;
    private final boolean active;

    /**
     * The parameter order (index, active, enabled, timestamp) differs from the field declaration
     * order. parse passes fields in this same order.
     */
    public StateRecord(
            final int index, final boolean active, final boolean enabled, final long timestamp
    )
    {
        this.index = index;
        this.active = active;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }


    public static StateRecord parse(final String s)
    {
        if (s == null)
            return null;

        // String.split treats the separator as a regular expression.
        final String[] fields = s.split(Delimiters.decode(""));

        // A field count other than four gives null. A non-numeric index or timestamp throws
        // NumberFormatException. parseBoolean gives false for anything but "true", ignoring case.
        if (fields.length != 4)
            return null;

        return new StateRecord(
                Integer.parseInt(fields[0]),
                Boolean.parseBoolean(fields[1]),
                Boolean.parseBoolean(fields[2]),
                Long.parseLong(fields[3])
        );
    }


    public boolean isActive()
    {
        return active;
    }


    public boolean isEnabled()
    {
        return enabled;
    }


    public int getIndex()
    {
        return index;
    }


    public long getTimestamp()
    {
        return timestamp;
    }


    @Override
    public String toString()
    {
        // Writes fields in the order parse reads them: index, active, enabled, timestamp.
        return index + h.g("") + active
                + Delimiters.decode("") + enabled + h.g("") + timestamp;
    }
}
