package com.valsafen.android.internal.positioning2;

public interface Rankable
{
    /**
     * @return Integer rank of this item.
     */
    int getRank();

    @Override
    String toString();
}
