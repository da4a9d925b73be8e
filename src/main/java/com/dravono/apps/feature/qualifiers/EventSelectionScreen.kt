package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.valsafen.android.internal.components.DravonoTopAppBar
import com.valsafen.android.internal.event.EventDetailsViewWithIcon
import com.valsafen.android.internal.event.EventRef
import com.valsafen.android.internal.theme.AppSpacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The event picker: a header, then one row per event; a tap hands the event's id back. */
@Composable
fun EventSelectionScreen(
    onNavigateBack: () -> Unit,
    onSelectedEvent: (String) -> Unit,
    events: ImmutableList<EventRef>,
) {
    Scaffold(
        topBar = {
            DravonoTopAppBar(
                title = stringResource(R.string.qualification_title),
                contextTitle = null,
                onBackArrowPressed = onNavigateBack,
            )
        },
    ) { padding ->
        LazyColumn(modifier = Modifier.padding(padding)) {
            item(content = EventSelectionComposables.eventItemContent)
            items(
                count = events.size,
                key = ItemKeyFunction({ (it as EventRef).id }, events),
                contentType = ItemContentTypeFunction({ null }, events),
            ) { index ->
                val event = events[index]
                EventDetailsViewWithIcon(
                    modifier = Modifier
                        .heightIn(min = dimensionResource(R.dimen.event_item_size))
                        .fillMaxWidth()
                        .clickable { onSelectedEvent(event.id) }
                        .padding(horizontal = AppSpacing.medium),
                    eventRef = event,
                    buttonRight = EventSelectionComposables.eventDetailsIconContent,
                )
            }
        }
    }
}

/** Sample events for previews. */
fun sampleEvents(): ImmutableList<EventRef> = persistentListOf(
    EventRef("1", "Example event", null, "1 Mar 2024", false),
    EventRef("2", "Another event", null, "2 Apr 2024 - 3 Apr 2024", true),
)
