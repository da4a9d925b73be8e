package com.quadarix.core.models

import java.io.File

/** A raster tile overlay drawn for one floor. */
interface MPITileOverlay {
    fun clearTileCache()
    fun remove()
    fun setVisible(visible: Boolean)
    fun isVisible(): Boolean
}

/**
 * Where a floor's tiles come from: [tilesUrlTemplate] online ({style}, {floor}, {z}/{x}/{y} placeholders and a
 * version path segment), or the files in the directory [localTilesPath] when it exists.
 */
class MPTileProvider(
    val tilesUrlTemplate: String,
    val tileSetVersion: Int,
    val mapStyle: String,
    val floorIndex: Int,
    val localTilesPath: String? = null,
) {
    fun hasOfflineTiles() = localTilesPath != null && File(localTilesPath).isDirectory
}

class MPTileOverlayOptions(val tileProvider: MPTileProvider)
