/*
 * Turns an MPPoint into a GeoJSON Point, passing longitude first.
 */
package com.quadarix.mapbox.converters

import com.mapbox.geojson.Point
import com.quadarix.core.MPPoint

fun MPPoint.toPoint(): Point = Point.fromLngLat(lng, lat)
