/*
 * Formats durations and distances as whole-number strings with units.
 */
package com.quadarix.mapbox.services

import kotlin.math.roundToInt

import java.util.Locale

internal object Utils {
    fun timeToString(seconds: Number): String {
        // roundToInt rounds halves up, so 2.5 gives "3 sec".
        return seconds.toDouble().roundToInt().toString() + " sec"
    }

    fun distanceToString(meters: Number): String {
        // Locale.ROOT keeps the output the same whatever the device locale; 12.6 gives "13 m".
        return String.format(Locale.ROOT, "%.0f m", meters.toDouble());
    }
}
