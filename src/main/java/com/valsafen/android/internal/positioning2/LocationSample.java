package com.valsafen.android.internal.positioning2;

import androidx.annotation.Nullable;
import com.valsafen.android.internal.serialization.Ignored;
import com.valsafen.android.internal.serialization.Legacy;
import com.valsafen.android.internal.serialization.Property;
import com.valsafen.android.internal.serialization.Serializable2;

import net.pelvevik.android.core.a;
import net.pelvevik.android.core.h;

@Serializable2
public final class LocationSample implements Rankable
{
    @Nullable
    @Property(name = "floor")
    private Integer floor;

    @Property(name = "utilise")
    private boolean utilised;

    @Property(name = "timestamp")
    private long timestamp;

    @Property(name = "lat")
    private double latitude;

    @Property(name = "lng")
    private double longitude;

    @Property(name = "surfaceId")
    private String surfaceId;

    @Property(name = "positionQuality")
    private int positionQuality;

    @Ignored
    private int rank;

    @Property(name = "type")
    private String type;

    @Property(name = "x")
    private double positionX;

    @Property(name = "y")
    private double positionY;

    @Property(name = "calcTime")
    private long calcTime;

    /**
     * Constructor taking x and y positions.
     *
     * @param timestamp       - The timestamp of the reading.
     * @param positionX       - The local x position.
     * @param positionY       - The local y position.
     * @param surfaceId       - The surface Id of the current location.
     * @param positionQuality - The quality of the position.
     * @param calcTime        - The time taken to calculate the position.
     * @param rank            - The rank of the positioner creating this position.
     * @param type            - The type of the location sample.
     */
    public LocationSample(final long timestamp, final double positionX,
                          final double positionY, final String surfaceId,
                          final int positionQuality, final long calcTime, final int rank,
                          final String type)
    {
        this.timestamp = timestamp;
        this.positionX = positionX;
        this.positionY = positionY;
        this.surfaceId = surfaceId;
        this.positionQuality = positionQuality;
        this.calcTime = calcTime;
        this.rank = rank;
        this.type = type;
    }

    /**
     * Constructor taking latitude and longitude.
     *
     * @param timestamp       - The timestamp of the reading.
     * @param latitude        - The latitude.
     * @param longitude       - The longitude.
     * @param surfaceId       - The surface Id of the current location.
     * @param positionQuality - The quality of the position.
     * @param rank            - The rank of the positioner creating this position.
     * @param type            - The type of the location sample.
     */
    @Legacy
    public LocationSample(final long timestamp, final double latitude,
                          final double longitude, final String surfaceId,
                          final int positionQuality, final int rank,
                          final String type)
    {
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.surfaceId = surfaceId;
        this.positionQuality = positionQuality;
        this.rank = rank;
        this.type = type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRank()
    {
        return this.rank;
    }

    /**
     * @return - The time taken to calculate a position.
     */
    public long getCalcTime()
    {
        return this.calcTime;
    }

    /**
     * @return The floor as an integer or null if not set
     */
    public Integer getFloor()
    {
        return this.floor;
    }

    /**
     * @return The latitude coordinate of the position as a double.
     */
    public double getLatitude()
    {
        return this.latitude;
    }

    /**
     * @return The longitude coordinate of the position as a double.
     */
    public double getLongitude()
    {
        return this.longitude;
    }

    /**
     * @return The positional quality.
     */
    public int getPositionQuality()
    {
        return this.positionQuality;
    }

    /**
     * @return The surface Id as a string.
     */
    public String getSurfaceId()
    {
        return this.surfaceId;
    }

    /**
     * @return The timestamp of the object.
     */
    public long getTimestamp()
    {
        return this.timestamp;
    }

    /**
     * @return The type of the position as A string.
     */
    public String getType()
    {
        return this.type;
    }

    /**
     * @return The utilised flag.
     */
    public boolean isUtilised()
    {
        return utilised;
    }

    /**
     * @return - The X position.
     */
    public double getPositionX()
    {
        return positionX;
    }

    /**
     * @return - The Y position.
     */
    public double getPositionY()
    {
        return positionY;
    }

    /**
     * @param calcTime the time taken to calculate the position.
     */
    public void setCalcTime(final long calcTime)
    {
        this.calcTime = calcTime;
    }

    /**
     * @param floor as an integer.
     */
    public void setFloor(final Integer floor)
    {
        this.floor = floor;
    }

    /**
     * @param latitude as a double.
     */
    public void setLatitude(final double latitude)
    {
        this.latitude = latitude;
    }

    /**
     * @param longitude as a double.
     */
    public void setLongitude(final double longitude)
    {
        this.longitude = longitude;
    }

    /**
     * @param rank The rank to be set as an integer.
     */
    public void setRank(final int rank)
    {
        this.rank = rank;
    }

    /**
     * @param surfaceId The surface Id to be set as a string.
     */
    public void setSurfaceId(final String surfaceId)
    {
        this.surfaceId = surfaceId;
    }

    /**
     * @param timestamp The timestamp of the object.
     */
    public void setTimestamp(final long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * @param type The type as a string.
     */
    public void setType(final String type)
    {
        this.type = type;
    }

    /**
     * @param utilised - The utilised flag.
     */
    public void setUtilised(final boolean utilised)
    {
        this.utilised = utilised;
    }

    /**
     * @param positionX - The X position.
     */
    public void setPositionX(final double positionX)
    {
        this.positionX = positionX;
    }

    /**
     * @param positionY - The Y position.
     */
    public void setPositionY(final double positionY)
    {
        this.positionY = positionY;
    }

    @Override
    public String toString()
    {
        return type + a.j("") +
                positionX + h.g("") + positionY
                + a.j("") + latitude
                + h.g("") + longitude
                + a.j("") + surfaceId
                + h.g("") + (utilised
                                                                ? a.j("") : h.g(""))
                + calcTime + a.j("")
                + timestamp
                + h.g("") + positionQuality
                + a.j("")
                + rank;
    }
}
