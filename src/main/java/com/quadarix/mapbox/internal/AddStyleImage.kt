/*
 * Adds the bitmap as a named image to the renderer's current style, and returns null when no style
 * is loaded.
 */
package com.quadarix.mapbox.internal

import android.graphics.Bitmap
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

internal class AddStyleImage(
    private val renderer: MapRenderer,
    private val id: String,
    private val bitmap: Bitmap,
) {
    fun execute(): Expected<String, None>? =
        renderer.mapProvider.getStyle()?.addImage(id, bitmap)
}
