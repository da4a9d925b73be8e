package com.valsafen.android.internal.positioning2;

public interface PositionListener
{
    /**
     * Callback that receives a {@link PositionData} object.
     *
     * @param positionData of the users current position, declared as {@link
     *                     PositionData}.
     */
    void onPosition(PositionData positionData);
}
