package com.dravono.apps.maps.expofp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.positioning.PelveVikProviderFactory
import com.valsafen.android.internal.positioning.PositioningSystemConfig

/**
 * The floor plan inside the map holder: the plan reports its load through [onPrimaryAction], a
 * failed load through [onSecondaryAction], selections through [onFocusChanged], and custom
 * exhibitor buttons (their URL) through [onExhibitorCustomButtonClick].
 */
@Composable
fun ExpoFpMapContent(
    modifier: Modifier = Modifier,
    initialFocusedElement: FocusTarget?,
    mapUrl: String,
    onFocusChanged: (FocusTarget?) -> Unit,
    onExhibitorCustomButtonClick: (String) -> Unit,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    providerFactory: PelveVikProviderFactory,
    config: PositioningSystemConfig?,
) {
    ExpoFpMap(
        modifier = modifier,
        focusedElement = initialFocusedElement,
        mapUrl = mapUrl,
        onBoothSelectionChange = onFocusChanged,
        onExhibitorCustomButtonClick = { url -> url?.let(onExhibitorCustomButtonClick) },
        onMapLoadedSuccessfully = onPrimaryAction,
        onMapLoadingError = onSecondaryAction,
        providerFactory = providerFactory,
        positioningSystemConfig = config,
    )
}
