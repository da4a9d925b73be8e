/*
 * Connects navigation to the qualifier screens through three composable routes. QualificationRoute
 * builds the back handler and passes both result recipients to QualificationScreen, so ids picked
 * on the event and exhibitor destinations come back as Strings. The two selection routes copy
 * their lists into immutable lists. They then return the tapped id through ResultBackNavigator, or
 * navigate back with no result when the user dismisses the screen.
 */
package com.valsafen.android.internal.qualification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.dravono.apps.feature.qualifiers.EventSelectionScreen
import com.dravono.apps.feature.qualifiers.ExhibitorSelectionScreen
import com.dravono.apps.feature.qualifiers.QualificationScreen
import com.valsafen.android.internal.destinations.EventSelectionDestination
import com.valsafen.android.internal.destinations.ExhibitorSelectionDestination
import com.valsafen.android.internal.events.EventInfo
import kotlinx.collections.immutable.toImmutableList

@Composable
fun QualificationRoute(
    parameters: QualificationFormInitParams,
    navigator: DestinationsNavigator,
    onBackPressed: () -> Unit,
    exhibitorResultRecipient: ResultRecipient<ExhibitorSelectionDestination,String>,
    eventResultRecipient: ResultRecipient<EventSelectionDestination,String>,
){

    // onBackPressed runs only when the navigator did not handle the back navigation itself
    val onBack = remember(navigator,onBackPressed) {
        {
            // navigateUp reports whether the navigator actually moved back, and that Boolean
            // decides whether the host callback is needed.
            if (!navigator.navigateUp()) {
                onBackPressed()
            }
        }
    }
    QualificationScreen(
        parameters,
        onBack,
        navigator,
        exhibitorResultRecipient,
        eventResultRecipient
    )
}

@Composable
fun EventSelectionRoute(
    events: ArrayList<EventInfo>,
    resultNavigator: ResultBackNavigator<String>
) {
    // A plain navigateBack carries no id, so the recipient in QualificationRoute gets no event
    // selection.
    EventSelectionScreen(
        onNavigateBack = { resultNavigator.navigateBack() },
        onSelectedEvent = { selectedId ->
            resultNavigator.navigateBack(result = selectedId)
        },
        events = events.toImmutableList()
    )

}

@Composable
fun ExhibitorSelectionRoute(
    exhibitors: ArrayList<SimpleExhibitorInfo>,
    resultNavigator: ResultBackNavigator<String>
) {
    // Mirrors EventSelectionRoute: the chosen exhibitor id goes back as the String result, and a
    // plain back returns none.
    ExhibitorSelectionScreen(
        onNavigateBack = { resultNavigator.navigateBack() },
        onSelectedExhibitor = { selectedId ->
            resultNavigator.navigateBack(result = selectedId)
        },
        exhibitors = exhibitors.toImmutableList()
    )

}
