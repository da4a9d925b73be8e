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
import com.valsafen.android.internal.components.ExhibitorDetailsViewWithIcon
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import com.valsafen.android.internal.theme.AppSpacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The exhibitor picker: a header, then one row per exhibitor; a tap hands the exhibitor's id back. */
@Composable
fun ExhibitorSelectionScreen(
    onNavigateBack: () -> Unit,
    onSelectedExhibitor: (String) -> Unit,
    exhibitors: ImmutableList<SimpleExhibitorInfo>,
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
            item(content = ExhibitorSelectionComposables.exhibitorItemContent)
            items(
                count = exhibitors.size,
                key = ItemKeyFunction({ (it as SimpleExhibitorInfo).id }, exhibitors),
                contentType = ItemContentTypeFunction({ null }, exhibitors),
            ) { index ->
                val exhibitor = exhibitors[index]
                ExhibitorDetailsViewWithIcon(
                    modifier = Modifier
                        .heightIn(min = dimensionResource(R.dimen.exhibitor_item_min_height))
                        .fillMaxWidth()
                        .clickable { onSelectedExhibitor(exhibitor.id) }
                        .padding(horizontal = AppSpacing.medium),
                    details = exhibitor,
                    trailing = ExhibitorSelectionComposables.exhibitorDetailsIconContent,
                )
            }
        }
    }
}

/** Sample exhibitors for previews. */
fun sampleExhibitors(): ImmutableList<SimpleExhibitorInfo> = persistentListOf(
    SimpleExhibitorInfo("1", "Example exhibitor", "A1", "Hall A", null),
    SimpleExhibitorInfo("2", "Another exhibitor", null, null, null),
)
