/*
 * Holds three fixed composable lambdas in a singleton object for the exhibitor flow, each created
 * once when the object is first used. One renders the exhibitor selection screen, fed with
 * sampleExhibitors() and two callbacks that do nothing. Another draws a 16 dp details icon for a
 * row, and the last draws a title header for a lazy list item. Nothing is shared between them, so
 * no call order is needed.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.Dimensions
import com.valsafen.android.internal.theme.typography.TextStyles

object ExhibitorSelectionComposables {
    // Exhibitor selection screen with no-op callbacks and sample exhibitors.
    val exhibitorSearchBarContent: @Composable () -> Unit = {
        ExhibitorSelectionScreen(
            {},
            {},
            sampleExhibitors(),
        )
    }

    /**
     * Only callable with a RowScope receiver, because align(Alignment.CenterVertically) is defined
     * on that scope; the icon's tint comes from the current AppTheme colors.
     */
    val exhibitorDetailsIconContent: @Composable RowScope.() -> Unit = {
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(16.dp),
            painter = painterResource(id = R.drawable.ic_details),
            contentDescription = "",
            tint = AppTheme.colors.icon
        )
    }

    /**
     * Runs only as lazy list item content; it uses the title text style and the shared content
     * padding from Dimensions.
     */
    val exhibitorItemContent: @Composable LazyItemScope.() -> Unit = {
        val textStyle = TextStyles.title
        Text(
            text = stringResource(R.string.exhibitor_selection_header),
            modifier = Modifier
                .padding(Dimensions.contentPadding),
            style = textStyle
        )
    }
}
