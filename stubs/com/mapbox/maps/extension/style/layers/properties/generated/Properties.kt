// Stand-in for the Mapbox Maps SDK v10 layer property values (com.mapbox.maps:android, not served).
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * IconAnchor and TextAnchor here lack the four corner values (top-left, top-right, bottom-left,
 * bottom-right) that the real SDK enums define.
 */
enum class LineJoin(val value: String) { ROUND("round"), MITER("miter"), BEVEL("bevel") }
enum class LineCap(val value: String) { ROUND("round"), BUTT("butt"), SQUARE("square") }
enum class IconRotationAlignment(val value: String) { MAP("map"), VIEWPORT("viewport"), AUTO("auto") }
enum class IconPitchAlignment(val value: String) { MAP("map"), VIEWPORT("viewport"), AUTO("auto") }
enum class IconAnchor(val value: String) { CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom") }
enum class TextAnchor(val value: String) { CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom") }
enum class TextJustify(val value: String) { AUTO("auto"), LEFT("left"), CENTER("center"), RIGHT("right") }
enum class TextPitchAlignment(val value: String) { MAP("map"), VIEWPORT("viewport"), AUTO("auto") }
enum class TextRotationAlignment(val value: String) { MAP("map"), VIEWPORT("viewport"), AUTO("auto") }
enum class SymbolPlacement(val value: String) { POINT("point"), LINE("line"), LINE_CENTER("line-center") }
enum class CirclePitchAlignment(val value: String) { MAP("map"), VIEWPORT("viewport") }
enum class CirclePitchScale(val value: String) { MAP("map"), VIEWPORT("viewport") }
