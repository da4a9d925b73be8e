/*
 * Draws the qualification flow's two pickers, one for events and one for exhibitors, on one
 * generic SelectionScreen. Each public picker supplies its list, a way to read an item's id, a
 * header, a minimum row height resource and a row composable. SelectionScreen lays these out in a
 * LazyColumn under a top bar and reports the tapped item's id through the callback. The sample
 * lists at the end feed previews.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.valsafen.android.internal.components.DravonoTopAppBar
import com.valsafen.android.internal.components.ExhibitorDetailsViewWithIcon
import com.valsafen.android.internal.event.EventDetailsViewWithIcon
import com.valsafen.android.internal.event.EventRef
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import com.valsafen.android.internal.theme.AppSpacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** A picker: the [header], then one [row] per item, at least [rowHeight] high; a tap hands the item's id back. */
@Composable
private fun <T : Any> SelectionScreen(
    onNavigateBack: () -> Unit,
    onSelected: (String) -> Unit,
    items: ImmutableList<T>,
    id: (T) -> String,
    header: @Composable LazyItemScope.() -> Unit,
    rowHeight: Int,
    row: @Composable (T, Modifier) -> Unit,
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
            // The header is a separate single item placed before the rows, so index 0 in the items
            // block below is the first list element, not the header.
            item(content = header)
            // Each row's key is the item's id, so ids must be unique within the list, because
            // LazyColumn rejects duplicate keys at run time. The cast back to T is unchecked
            // because the key lambda receives the item without its type.
            items(
                count = items.size,
                key = ItemKeyFunction({ @Suppress("UNCHECKED_CAST") id(it as T) }, items),
                contentType = ItemContentTypeFunction({ null }, items),
            ) { index ->
                val item = items[index]
                // Each row gets a ready-made modifier: at least the rowHeight dimension high, full
                // width, clickable and padded on both sides. The padding comes after clickable, so
                // the padded margin also reacts to taps.
                row(
                    item,
                    Modifier
                        .heightIn(min = dimensionResource(rowHeight))
                        .fillMaxWidth()
                        .clickable { onSelected(id(item)) }
                        .padding(horizontal = AppSpacing.medium),
                )
            }
        }
    }
}

/** The event picker: a tap hands the event's id back. */
@Composable
fun EventSelectionScreen(
    onNavigateBack: () -> Unit,
    onSelectedEvent: (String) -> Unit,
    events: ImmutableList<EventRef>,
) = SelectionScreen(onNavigateBack, onSelectedEvent, events, { it.id }, EventSelectionComposables.eventItemContent, R.dimen.event_item_size) { event, modifier ->
    EventDetailsViewWithIcon(modifier = modifier, eventRef = event, buttonRight = EventSelectionComposables.eventDetailsIconContent)
}

/** The exhibitor picker: a tap hands the exhibitor's id back. */
@Composable
fun ExhibitorSelectionScreen(
    onNavigateBack: () -> Unit,
    onSelectedExhibitor: (String) -> Unit,
    exhibitors: ImmutableList<SimpleExhibitorInfo>,
) = SelectionScreen(onNavigateBack, onSelectedExhibitor, exhibitors, { it.id }, ExhibitorSelectionComposables.exhibitorItemContent,
    R.dimen.exhibitor_item_min_height) { exhibitor, modifier ->
    ExhibitorDetailsViewWithIcon(modifier = modifier, details = exhibitor, trailing = ExhibitorSelectionComposables.exhibitorDetailsIconContent)
}

/** Sample events for previews. */
fun sampleEvents(): ImmutableList<EventRef> = persistentListOf(
    EventRef("1", "Example event", null, "1 Mar 2024", false),
    EventRef("2", "Another event", null, "2 Apr 2024 - 3 Apr 2024", true),
)

/** Sample exhibitors for previews. */
fun sampleExhibitors(): ImmutableList<SimpleExhibitorInfo> = persistentListOf(
    SimpleExhibitorInfo("1", "Example exhibitor", "A1", "Hall A", null),
    SimpleExhibitorInfo("2", "Another exhibitor", null, null, null),
)
