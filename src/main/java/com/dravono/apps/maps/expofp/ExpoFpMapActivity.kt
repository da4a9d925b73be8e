/*
 * Shows an event map inside a Compose scaffold whose top bar carries the event title and closes
 * the activity on back. Callers start it with the intent from createIntent, which stores a
 * MapParameters parcelable. Every method re-reads that parcelable from the launching intent rather
 * than keeping a copy. From those parameters, onCreate builds the map URL and the initial focus
 * target. It also builds the positioning data handed to the injected ExpoFpMapViewModel factory.
 * Links tapped on exhibitor custom buttons go back through openUrl to the injected LinkHandler.
 */
package com.dravono.apps.maps.expofp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.web.web.WebViewContext
import com.valsafen.android.internal.coloring.AppColoringManager
import com.valsafen.android.internal.components.setContentInAppTheme
import com.valsafen.android.internal.components.DravonoTopAppBar
import com.valsafen.android.internal.intents.getParcelableExtraCompat
import com.valsafen.android.internal.links.ExternalLinkOptions
import com.valsafen.android.internal.links.LinkHandler
import com.valsafen.android.internal.mapparams.InitialFocusPlace
import com.valsafen.android.internal.mapparams.MapParameters
import com.valsafen.android.internal.positioning.PelveVikProviderFactory
import com.valsafen.android.internal.positioning.ExpoFpMapInitData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ExpoFpMapActivity : Hilt_ExpoFpMapActivity() {

    @Inject
    lateinit var appColoringManager: AppColoringManager
    @Inject
    lateinit var linkHandler: LinkHandler
    @Inject
    lateinit var factory: ExpoFpMapViewModel.MapViewModelFactory
    @Inject
    lateinit var expoFpMapPositioningProviderFactory: PelveVikProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt fills the injected fields during super.onCreate, so they must not be touched before
        // this call.
        super.onCreate(savedInstanceState)
        setContentInAppTheme(appColoringManager) {
            Scaffold(
                topBar = {
                    DravonoTopAppBar(
                        title = readMapParameters().eventConfig.title,
                        screenContext = ScreenContext.Event(readMapParameters().eventConfig.eventId),
                        onBackArrowPressed = { finish() }
                    )
                }
            ) { innerPadding ->
                val mapParameters = readMapParameters()
                // The factory only runs when no ExpoFpMapViewModel exists yet in this activity's
                // ViewModelStore. Later recompositions and configuration changes reuse the same
                // instance, so buildPositioningConfig is effectively evaluated once per store.
                val mapViewModel: ExpoFpMapViewModel = viewModel(
                    factory = object : AbstractSavedStateViewModelFactory(this@ExpoFpMapActivity, null) {
                        override fun <T : ViewModel> create(
                            key: String,
                            modelClass: Class<T>,
                            handle: SavedStateHandle
                        ): T {
                            // The SavedStateHandle and key are ignored; the view model is built
                            // only from the event id and provider params in the intent.
                            return factory.create(buildPositioningConfig()) as T
                        }
                    }
                )
                Map(
                    modifier = Modifier
                        .padding(innerPadding),
                    mapUrl = mapParameters.mapUrl,
                    initialFocusedElement = toFocusTarget(mapParameters.eventConfig.focusPlace),
                    onExhibitorCustomButtonClick = ::openUrl,
                    providerFactory = expoFpMapPositioningProviderFactory,
                    viewModel = mapViewModel
                )
            }
        }
    }

    /**
     * Exhibitors focus by their id, while both Place and Booth become a PlaceFocus keyed by
     * placeId, and no place means no initial focus. The when has no else branch, so a new
     * InitialFocusPlace subtype will not compile until it is mapped here.
     */
    private fun toFocusTarget(initialFocusPlace: InitialFocusPlace?): FocusTarget? {
        return when (initialFocusPlace) {
            is InitialFocusPlace.Exhibitor -> FocusTarget.ExhibitorFocus(initialFocusPlace.id)
            is InitialFocusPlace.Place -> FocusTarget.PlaceFocus(initialFocusPlace.placeId)
            is InitialFocusPlace.Booth -> FocusTarget.PlaceFocus(initialFocusPlace.placeId)
            null -> null
        }
    }

    private fun buildPositioningConfig(): ExpoFpMapInitData {
        return ExpoFpMapInitData(
            eventId = readMapParameters().eventConfig.eventId,
            positioningProviderParams = readMapParameters().providerParams
        )
    }

    /**
     * The key matches the one createIntent writes, so this only finds parameters in intents built
     * by createIntent.
     */
    private fun readMapParameters(): MapParameters {
        return intent.getParcelableExtraCompat(MAP_PARAMETERS)
    }

    /**
     * Null URLs from the map are dropped silently. Others open with link options tagged with the
     * current event's web view context.
     */
    private fun openUrl(url: String?) {
        if (url == null) return
        linkHandler.openUrl(this, url, ExternalLinkOptions(null, false, WebViewContext.Event(readMapParameters().eventConfig.eventId)))
    }

    companion object Launcher {
        private const val MAP_PARAMETERS = "mapParameters"
        const val INIT_PARAMS = "initParams"

        /**
         * Packs the map parameters under the private key that readMapParameters later reads back.
         */
        fun createIntent(context: Context, mapParameters: MapParameters): Intent {
            return Intent(context, ExpoFpMapActivity::class.java).apply {
                putExtra(MAP_PARAMETERS, mapParameters)
            }
        }
    }
}
