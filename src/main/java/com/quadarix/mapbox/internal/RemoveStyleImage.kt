/*
 * Removes the image with this id from the current style, and returns null when no style is loaded.
 */
package com.quadarix.mapbox.internal

internal class RemoveStyleImage(
    private val renderer: MapRenderer,
    private val id: String,
) {
    fun execute(): Any? = renderer.mapProvider.getStyle()?.removeStyleImage(id)
}
