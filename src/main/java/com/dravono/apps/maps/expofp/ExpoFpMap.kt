/*
 * Wraps the floor-plan `FplanView` in a composable. It loads `mapUrl`, forwards load, error,
 * selection and custom-button events to the caller's callbacks, and pushes `focusedElement` into
 * the view. A remembered events-listener register and a `DelayedLocationProvider` survive
 * recomposition. Both are handed to the view's location provider when the view is built. The
 * `LaunchedEffect` separately gives the delayed provider a session from `providerFactory`.
 * Selection details from the map are turned into `FocusSelection` values by `parseSelection`
 * before reaching `onBoothSelectionChange`.
 */
package com.dravono.apps.maps.expofp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.expofp.fplan.Details
import com.expofp.fplan.FplanView
import com.expofp.fplan.Settings
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import com.valsafen.android.internal.positioning.CompositePositionProviderEventsListener
import com.valsafen.android.internal.positioning.ExpoFpMapEventsListener
import com.valsafen.android.internal.positioning.PelveVikProviderFactory
import com.valsafen.android.internal.positioning.PositioningSystemConfig
import com.valsafen.android.internal.uc0.DelayedLocationProvider
import com.valsafen.android.internal.uc0.PelveVikLocationProvider

// Element types reported in the selection details of the floor plan
private const val ROUTE = "route"
private const val BOOTH = "booth"
private const val EXHIBITOR = "exhibitor"

/**
 * `onBoothSelectionChange` receives null when the map reports no details, and a target for booth
 * or exhibitor selections. For route and unknown types it is not called at all.
 */
@Composable
fun ExpoFpMap(
    modifier: Modifier = Modifier,
    focusedElement: FocusTarget? = null,
    mapUrl: String,
    onBoothSelectionChange: (focus: FocusTarget?) -> Unit,
    onExhibitorCustomButtonClick: (customButtonData: String?) -> Unit,
    onMapLoadedSuccessfully: () -> Unit,
    onMapLoadingError: () -> Unit,
    providerFactory: PelveVikProviderFactory,
    positioningSystemConfig: PositioningSystemConfig? = null,
) {

    // Runs on load and on every update, so the current focus is applied again after each
    // recomposition; a null target takes the clear() branch.
    val onFocusedElementChange: (FplanView) -> Unit = {
        when (focusedElement) {
            is FocusTarget.PlaceFocus -> {
                it.selectBooth(focusedElement.name)
            }

            is FocusTarget.ExhibitorFocus -> {
                it.selectExhibitor(focusedElement.name)
            }

            null -> {
                it.clear()
            }
        }
    }
    // The factory's load callback is built once, so it reads this state to call the lambda from
    // the latest composition, with the current `focusedElement`, instead of the one captured at
    // creation.
    val latestOnFocusedElementChange = rememberUpdatedState(onFocusedElementChange)
    if (LocalInspectionMode.current) {
        // Placeholder shown instead of the native map view in inspection mode
        Box(modifier = modifier
            .fillMaxSize()
            .background(Color.LightGray))
    } else {

        // Remembered so that one register is shared by the session created in the effect and the
        // location provider attached to the view.
        val eventsListenerRegister = remember {
            CompositePositionProviderEventsListener()
        }
        // The same instance goes to the view's location provider in the factory and receives its
        // session from the effect below, whose order relative to view creation is not fixed.
        val delayedLocationProvider = remember {
            DelayedLocationProvider()
        }
        // Keyed on positioningSystemConfig, so the provider is rebuilt only when the config
        // changes; a null config passes null to setSession().
        LaunchedEffect(positioningSystemConfig) {
            delayedLocationProvider.setSession(
                positioningSystemConfig?.ccConfig?.let { config ->
                    providerFactory.createSession(
                        config,
                        eventsListenerRegister
                    )
                }
            )
        }

        AndroidView(
            factory = { context ->
                FplanView(context).apply {
                    // The register outlives any single view, so it is cleared each time a new
                    // `FplanView` is built, before the new location provider is attached.
                    eventsListenerRegister.clearListeners()
                    // The factory runs only when the view is created, so options and mapUrl are
                    // read once; later changes to them do not reach init.
                    val options = Settings()
                        .withLocationProvider(PelveVikLocationProvider(eventsListenerRegister, delayedLocationProvider))
                        .withEventsListener(
                            ExpoFpMapEventsListener(
                                {
                                    onMapLoadedSuccessfully()
                                    // The focus is applied once the map has loaded, in addition to
                                    // the `update` path that runs on every recomposition.
                                    latestOnFocusedElementChange.value(this)
                                },
                                { _, _ ->
                                    onMapLoadingError()
                                },
                                boothSelected@{ details: Details? ->
                                    if (details == null) {
                                        // Null details are reported as a cleared selection, and
                                        // `parseSelection` is skipped.
                                        onBoothSelectionChange(null)
                                        return@boothSelected
                                    }

                                    when (val selection = parseSelection(details)) {
                                        is FocusSelection.BoothSelected -> {
                                            onBoothSelectionChange(selection.focusedElement)
                                        }

                                        // No callback here, so the caller's current focus stays as
                                        // it is.
                                        FocusSelection.DoNotChangeSelection -> Unit
                                    }

                                },
                                { custom ->
                                    onExhibitorCustomButtonClick(custom)
                                }
                            )
                        )

                    // Called last, after the settings carrying the location provider and listener
                    // are complete.
                    init(mapUrl, options)
                }
            },
            modifier = modifier
                .fillMaxSize(),
            update = { view -> onFocusedElementChange(view) },
            onReset = {},
            onRelease = { view -> view.destroy() }
        )
    }
}

/**
 * Matches on the element type string from type, and name supplies the name.
 */
private fun parseSelection(details: Details): FocusSelection = when (details.type) {

    // For example, type "booth" with name "A12" gives `PlaceFocus("A12")`. A null name gives
    // `PlaceFocus("")` through `orEmpty()`.
    BOOTH -> {
        FocusSelection.BoothSelected(
            focusedElement = FocusTarget.PlaceFocus(details.name.orEmpty())
        )
    }

    // Exhibitor selections produce an `ExhibitorFocus`, which the focus lambda later applies with
    // `selectExhibitor()`.
    EXHIBITOR -> {
        FocusSelection.BoothSelected(
            focusedElement = FocusTarget.ExhibitorFocus(details.name.orEmpty())
        )
    }

    // Tapping a route leaves the selection unchanged, the same result as for any unrecognised
    // type.
    ROUTE -> {
        FocusSelection.DoNotChangeSelection
    }

    else -> FocusSelection.DoNotChangeSelection
}
