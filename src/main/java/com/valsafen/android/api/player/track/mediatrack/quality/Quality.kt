/*
 * Qualities are read by index through QualityList's length() and getItem().
 */
package com.valsafen.android.api.player.track.mediatrack.quality

interface Quality

interface QualityList<Q : Quality> {
    fun length(): Int

    fun getItem(index: Int): Q
}
