/*
 * Renders a qualification form whose content follows the view model's uiState flow, and performs
 * one-shot navigation from its separate effects flow. The view model is built through a Hilt
 * assisted factory from the screen's parameters. Values returned by the exhibitor and event
 * pickers flow back into the view model. A Loaded state that carries an error shows a snackbar and
 * then resets the state. Each navigation effect is cleared once it has been acted on, so it does
 * not fire again.
 */
package com.dravono.apps.feature.qualifiers

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.result.onResult
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.valsafen.android.internal.components.DravonoTopAppBar
import com.valsafen.android.internal.destinations.EventSelectionDestination
import com.valsafen.android.internal.destinations.ExhibitorSelectionDestination
import com.valsafen.android.internal.qualification.l
import kotlinx.coroutines.launch

/**
 * Callers may pass their own viewModel; otherwise the Hilt factory creates one bound to parameters
 * and scoped to the current navigation entry.
 */
@Composable
fun QualificationScreen(
    parameters: l,
    onBackPressed : () -> Unit,
    navigator: DestinationsNavigator,
    exhibitorResultRecipient: ResultRecipient<ExhibitorSelectionDestination, String>,
    eventResultRecipient: ResultRecipient<EventSelectionDestination, String>,
    viewModel: QualificationFormViewModel = hiltViewModel<QualificationFormViewModel, QualificationFormViewModel.QualificationFormFactory> { factory ->
        factory.create(parameters)
    }
) {
    // These recipients receive the String results of the picker destinations that
    // QualificationNavigation opens, and hand them to the view model when the user comes back.
    exhibitorResultRecipient.onResult { value -> viewModel.onExhibitorSelected(value) }
    eventResultRecipient.onResult { value -> viewModel.onEventSelected(value) }

    // Effects are collected in their own composable, so navigation runs apart from how the form
    // state is drawn.
    QualificationNavigation(navigator, viewModel)
    // Reading value on every composition makes each new uiState emission recompose the whole
    // screen.
    val state = viewModel.uiState.collectAsState().value
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Only a Loaded state shows its error as a snackbar, while an Error state replaces the whole
    // body instead.
    if (state is QualificationUiState.Loaded && state.error != null) {
        // The key is the remembered host state, which never changes, so the effect starts only
        // when this branch enters composition. Because the work is launched in the screen's
        // remembered scope, leaving the branch does not cancel the snackbar or the later reset.
        LaunchedEffect(snackbarHostState) {
            // The state is reset only once the snackbar has been dismissed
            coroutineScope.launch {
                // The message is taken from the state captured when the effect started, not from
                // any later state.
                val message = state.error
                snackbarHostState.showSnackbar(message)
                viewModel.resetState()
            }
        }
    }

    Scaffold(
        topBar = {
            DravonoTopAppBar(
                title = stringResource(id = R.string.qualification_title),
                contextTitle = null,
                onBackArrowPressed = { onBackPressed() },
                actions = {
                    (state as? QualificationUiState.Loaded)
                        ?.takeIf { it.showReset }
                        ?.let {
                            com.valsafen.android.internal.components.TextActionButton(
                                text = stringResource(id = R.string.qualification_reset),
                                color = com.valsafen.android.internal.theme.AppTheme.colors.accent,
                                onClick = viewModel::onReset
                            )
                        }
                }
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) }
    ) { padding ->
        Surface(modifier = Modifier
            .fillMaxWidth()
            .padding(padding)) {
            Box {
                // Binding state to uiState allows a smart cast in each branch. The else branch
                // draws nothing for any other state.
                when (val uiState = state) {
                    is QualificationUiState.Loaded -> {
                        FormContent(
                            state = uiState,
                            onMultiSelectChecked = viewModel::onMultiSelectChecked,
                            onSingleSelectChecked = viewModel::onSingleSelectChecked,
                            onTextFieldChange = viewModel::onTextFieldChange,
                            onSaveForm = viewModel::onSaveForm,
                            onChangeExhibitor = viewModel::onChangeExhibitor,
                            onCreateForm = viewModel::onCreateForm,
                            onChangeEvent = viewModel::onChangeEvent
                        )
                    }
                    QualificationUiState.Loading ->  FullScreenProgress()

                    is QualificationUiState.Error ->  FullScreenError(uiState.message, onRetryClick = viewModel::retry)

                    else -> {}
                }
            }
        }
    }
}

/**
 * Each effect is handled inside a LaunchedEffect keyed on the effect itself. Recomposing with the
 * same effect therefore does not navigate twice, while a new effect instance starts a new launch.
 */
@Composable
fun QualificationNavigation(
    navigator: DestinationsNavigator,
    viewModel: QualificationFormViewModel
) {
    // The cast throws if the hosting context is not an Activity, and both the web link and the
    // Saved result depend on it.
    val activity = LocalContext.current as Activity
    val navigationState = viewModel.effects.collectAsState().value
    when (navigationState) {
        QualificationEffect.Idle -> {}
        is QualificationEffect.ShowExhibitorPicker -> {
            LaunchedEffect(navigationState) {
                // The ids are copied into an ArrayList, because that is the type the destination
                // takes as its argument.
                navigator.navigate(
                    ExhibitorSelectionDestination(ArrayList(navigationState.ids))
                )
                viewModel.clearEffect()
            }
        }
        is QualificationEffect.ShowEventPicker -> {
            LaunchedEffect(navigationState) {
                navigator.navigate(EventSelectionDestination(ArrayList(navigationState.ids)))
                viewModel.clearEffect()
            }
        }
        is QualificationEffect.OpenFormCreationLink -> {
            LaunchedEffect(navigationState) {
                // The form creation URL opens in a separate WebViewActivity on top of the current
                // activity, with null as the third argument.
                activity.startActivity(WebViewActivity.newIntent(activity, navigationState.url, null))
                viewModel.clearEffect()
            }
        }
        QualificationEffect.Saved -> {
            LaunchedEffect(navigationState) {
                activity.apply {
                    // RESULT_OK is set before finish so that the activity which started this one
                    // receives the result.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                viewModel.clearEffect()
            }
        }
        else -> {}
    }
}

@Composable
private fun BoxScope.FullScreenError(message: String,  onRetryClick: () -> Unit) {
    // The dialog is centred in the Box and uses resource strings for its title and retry label,
    // together with the message from the Error state.
    FullScreenErrorView(
        Modifier.align(Alignment.Center),
        stringResource(id = R.string.qualification_error_title),
        message,
        stringResource(id = R.string.qualification_retry),
        0,
        onRetryClick
    )
}

@Composable
private fun BoxScope.FullScreenProgress() {
    // The indicator is centred, and its size and padding come from the app's theme spacing.
    CircularProgressIndicator(
        modifier = Modifier
            .align(Alignment.Center)
            .size(com.valsafen.android.internal.theme.AppSpacing.indicatorSize)
            .padding(com.valsafen.android.internal.theme.AppSpacing.indicatorPadding),
        color = com.valsafen.android.internal.theme.AppTheme.colors.primary
    )
}
