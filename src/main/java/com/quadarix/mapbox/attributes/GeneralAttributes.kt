package com.quadarix.mapbox.attributes

/** Feature property names shared by all map features. */
enum class GeneralAttributes(val attribute: String) {
    SELECTABLE("selectable"),
}
