package com.dravono.apps.maps.expofp

/** What the floor plan focuses: a place (booth) or an exhibitor, by name. */
sealed class FocusTarget {
    data class PlaceFocus(val name: String) : FocusTarget()
    data class ExhibitorFocus(val name: String) : FocusTarget()
}
