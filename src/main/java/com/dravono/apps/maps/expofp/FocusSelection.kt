/*
 * Focus outcome: keep the current selection, or select the given FocusTarget.
 */
package com.dravono.apps.maps.expofp

sealed class FocusSelection {
    data object DoNotChangeSelection : FocusSelection()
    data class BoothSelected(val focusedElement: FocusTarget) : FocusSelection()
}
