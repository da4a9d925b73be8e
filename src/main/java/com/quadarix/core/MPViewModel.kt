/*
 * Describes what the map draws for each location: an anchor point, optional polygon geometry,
 * optional bitmaps and styling properties with defaults, plus renderer-wide opacity and collision
 * settings. Points are latitude/longitude, while polygon coordinates are longitude/latitude pairs.
 */
package com.quadarix.core

import android.graphics.Bitmap

/** A point given as latitude/longitude. */
class MPPoint(val lat: Double, val lng: Double)

interface MPGeometry

/** Rings of [longitude, latitude] pairs. */
class MPPolygonGeometry(val coordinates: List<List<List<Double>>>) : MPGeometry

class MPMultiPolygonGeometry(val coordinates: List<List<List<List<Double>>>>) : MPGeometry

enum class MPLabelType(val typeValue: String) {
    FLOATING("floating"),
    FLAT("flat"),
}

/** What the map draws for one location: marker, label, area polygon, 2D model, wall and extrusion. */
class MPViewModel(
    val id: String,
    val anchor: MPPoint,
    val geometry: MPGeometry? = null,
    val propertyData: MPViewModelPropertyData = MPViewModelPropertyData(),
    val image: Bitmap? = null,
    val model2DImage: Bitmap? = null,
    val isSelected: Boolean = false,
) {
    /**
     * This is read through from the property data and is empty unless an icon id was set there.
     */
    val iconId: String get() = propertyData.iconId
}

/**
 * Every field has a default, so callers name only what differs. Colors are hex strings.
 */
class MPViewModelPropertyData(
    val iconId: String = "",
    val showMarker: Boolean = true,
    val hasCollision: Boolean = true,
    val isSelectable: Boolean = true,
    val isMarkerClickable: Boolean = true,
    val isModel2DClickable: Boolean = false,
    val isWallClickable: Boolean = false,
    val isExtrusionClickable: Boolean = false,
    val isPolygonVisible: Boolean = false,
    val iconOpacity: Number = 1.0,
    val iconPlacement: String = "center",
    val label: String? = null,
    val labelMaxWidth: Number = 0,
    val labelAnchor: String = "left",
    val labelOffset: List<Number?>? = null,
    val labelBearing: Number = 0.0,
    val labelType: MPLabelType = MPLabelType.FLOATING,
    val labelTextSize: Number = 14,
    val labelTextColor: String = "#000000",
    val labelOpacity: Number = 1.0,
    val labelHaloColor: String = "#FFFFFF",
    val labelHaloWidth: Number = 1.0,
    val labelHaloBlur: Number = 0.0,
    val sortKey: Number = 0,
    val model2DImageId: String? = null,
    val model2DBearing: Double = 0.0,
    val model2DWidthMeters: Double = 0.0,
    val model2DHeightMeters: Double = 0.0,
    val scale: Number = 1.0,
    val fillColor: String = "#3071D9",
    val fillOpacity: Number = 0.3,
    val strokeColor: String = "#3071D9",
    val strokeOpacity: Number = 1.0,
    val strokeWidth: Double = 1.0,
    val wallGeometry: MPGeometry? = null,
    val wallHeight: Number = 3.0,
    val wallColor: String = "#AAAAAA",
    val extrusionGeometry: MPGeometry? = null,
    val extrusionHeight: Number = 2.0,
    val extrusionColor: String = "#888888",
    val locationType: String? = null,
) {
    // This reflects showMarker only; a marker with an empty iconId still counts.
    fun hasMarker() = showMarker

    // A 2D model counts as present from its image id alone, even when its width and height are
    // still 0.
    fun has2DModel() = model2DImageId != null

    // This checks only the extrusion geometry, not extrusionHeight.
    fun has3DModel() = extrusionGeometry != null
}

enum class MPCollisionHandling {
    ALLOW_OVERLAP,
    REMOVE_ICON_AND_LABEL,
    REMOVE_LABEL_FIRST,
    REMOVE_ICON_FIRST,
}

/**
 * By default, labels are removed first when markers collide.
 */
class MPMapRendererConfig(
    val wallOpacity: Number = 1.0,
    val extrusionOpacity: Number = 1.0,
    private val collision: MPCollisionHandling = MPCollisionHandling.REMOVE_LABEL_FIRST,
) {
    fun getCollisionHandling() = collision
}
