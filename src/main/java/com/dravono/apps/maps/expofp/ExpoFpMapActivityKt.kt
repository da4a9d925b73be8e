/*
 * Shows an ExpoFP map whose loading, error and permission overlays follow the view model's map
 * state. The state flow is collected into Compose state, and each new value recomposes the whole
 * holder. The map content stays composed in every state and is hidden with zero alpha until the
 * state is Loaded. Focus changes reported by the content are kept locally and fed back to it.
 * Primary, secondary and permission-finished events are forwarded to the view model.
 */
package com.dravono.apps.maps.expofp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import com.dravono.apps.maps.compose.PermissionsFlowContent
import com.valsafen.android.internal.positioning.PelveVikProviderFactory
import com.valsafen.android.internal.positioning.PositioningSystemConfig
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme as DravonoTheme

/**
 * Serves as the main map holder for the ExpoFP maps and handles the redirection
 * to the main component based on the current [MapState].
 */
@Composable
fun Map(
    modifier: Modifier = Modifier,
    mapUrl: String,
    initialFocusedElement: FocusTarget?,
    onExhibitorCustomButtonClick: (String) -> Unit,
    providerFactory: PelveVikProviderFactory,
    viewModel: ExpoFpMapViewModel,
) {
    // The remember has no key, so the initialFocusedElement parameter is read only on first
    // composition and later changes to it are ignored. After that, focus reported by the content
    // is stored here and passed back on recomposition, so the content keeps its last focus instead
    // of resetting.
    var focusedElementState by remember { mutableStateOf(initialFocusedElement) }
    val mapState by viewModel.mapState().collectAsState()

    Box(modifier = modifier.fillMaxSize()) {
        // The map stays composed while loading, but is only shown once loaded
        val alpha = if (mapState is MapState.Loaded) 1f else 0f

        // The safe cast gives null for Loading and Error, so the content receives a positioning
        // config only once the map is loaded.
        val config: PositioningSystemConfig? = (mapState as? MapState.Loaded)?.config

        ExpoFpMapContent(
            modifier = Modifier.alpha(alpha),
            initialFocusedElement = focusedElementState,
            mapUrl = mapUrl,
            onFocusChanged = { updatedFocusState ->
                focusedElementState = updatedFocusState
            },
            onExhibitorCustomButtonClick = onExhibitorCustomButtonClick,
            onPrimaryAction = {
                viewModel.onPrimaryAction()
            },
            onSecondaryAction = {
                viewModel.onSecondaryAction()
            },
            providerFactory = providerFactory,
            config = config,
        )

        // Binding the value to a local lets it be smart cast to Loaded to read permissionState,
        // which the delegated property alone would not allow.
        when (val state = mapState) {
            MapState.Loading -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator(
                        color = DravonoTheme.colors.primary,
                    )
                    Spacer(modifier = Modifier.height(AppSpacing.medium))
                    Text(
                        text = stringResource(R.string.map_loading),
                    )
                }
            }

            // The error text sits at the Box's default top-start position, over the still-composed
            // but invisible map.
            MapState.Error -> {
                Text(
                    text = stringResource(R.string.map_error),
                )
            }

            is MapState.Loaded -> {
                // A null permissionState shows no overlay. Otherwise the permission flow is drawn
                // over the visible map and reports completion to the view model.
                state.permissionState?.let { permissionState ->
                    PermissionsFlowContent(
                        mode = permissionState,
                        flowFinished = {
                            viewModel.onToggled()
                        },
                    )
                }
            }
        }
    }
}
