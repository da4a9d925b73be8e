package com.valsafen.android.internal.positioning2;

import com.valsafen.android.internal.util.StringDecoder;

import net.pelvevik.android.core.h;

/**
 * Pojo object containing positioning information.
 */
public final class PositionData
{
    private final double latitude, longitude, speed, altitude;
    private final long timestamp;
    private final String surfaceId;
    private final Integer floor;

    private double verticalAccuracy;
    private double bearing;

    private final PositionerType type;
    private final int quality;

    /**
     *
     * @param sample The {@link LocationSample} to get the data from
     */
    public PositionData(final LocationSample sample)
    {
        this.latitude = sample.getPositionX();
        this.longitude = sample.getPositionY();
        this.speed = 0;
        this.altitude = 0;
        this.timestamp = sample.getTimestamp();
        this.surfaceId = sample.getSurfaceId();
        this.floor = sample.getFloor();
        this.type = sample.getType().equalsIgnoreCase(
                h.g("")) ?
        PositionerType.version1 : PositionerType.standard;
        this.quality = sample.getPositionQuality();
    }

    /**
     * Decodes a string from its end, XOR-ing characters alternately with 0x55 and 0x28.
     */
    public static String xorDecode(final Object object)
    {
        final String string = (String) object;

        final int stringLength = string.length();
        final char[] decoded = new char[stringLength];

        for (int i = stringLength - 1; i >= 0; )
        {
            decoded[i] = (char) (string.charAt(i--) ^ 0x55);

            if (i >= 0)
            {
                decoded[i] = (char) (string.charAt(i) ^ 0x28);
                i--;
            }
        }

        return new String(decoded);
    }

    /**
     *
     * @return - The floor as an integer, can be null
     */
    public Integer getFloor()
    {
        return floor;
    }


    /**
     *
     * @return - The speed value.
     */
    public double getSpeed()
    {
        return speed;
    }


    /**
     *
     * @return The type of the positioner being used.
     */
    public PositionerType getType()
    {
        return type;
    }


    /**
     *
     * @return - The altitude value.
     */
    public double getAltitude()
    {
        return altitude;
    }


    /**
     *
     * @return The positional quality.
     */
    public int getQuality()
    {
        return quality;
    }


    /**
     *
     * @return - The surface Id for the position.
     */
    public String getSurfaceId()
    {
        return surfaceId;
    }


    /**
     *
     * @return - The timestamp of the position.
     */
    public long getTimestamp()
    {
        return timestamp;
    }


    /**
     *
     * @return - The latitude value.
     */
    public double getLatitude()
    {
        return latitude;
    }


    /**
     *
     * @return - The vertical accuracy.
     */
    public double getVerticalAccuracy()
    {
        return verticalAccuracy;
    }


    /**
     * @return - The longitude value.
     */
    public double getLongitude()
    {
        return longitude;
    }


    /**
     *
     * @return The bearing value.
     */
    public double getBearing()
    {
        return bearing;
    }

    /**
     * Set the vertical accuracy value onto the current object.
     *
     * @param verticalAccuracy {@link Double}
     */
    public void setVerticalAccuracy(final double verticalAccuracy)
    {
        this.verticalAccuracy = verticalAccuracy;
    }

    /**
     * Set the current bearing value on the current object.
     *
     * @param bearing {@link Double}
     */
    public void setBearing(final double bearing)
    {
        this.bearing = bearing;
    }

    @Override
    public String toString()
    {
        return   StringDecoder.decode("") + latitude  + h.g("")
                + longitude + StringDecoder.decode("") + speed
                + h.g("") + altitude + StringDecoder.decode("")
                + timestamp + h.g("") + surfaceId
                + '\'' + StringDecoder.decode("") + floor
                + h.g("") + verticalAccuracy + StringDecoder.decode("")
                + bearing + h.g("") + type + StringDecoder.decode("")
                + quality + '}';
    }
}
