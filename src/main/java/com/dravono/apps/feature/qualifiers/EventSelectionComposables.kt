/*
 * Keeps three ready-made composable lambdas on a singleton object so callers can pass them around
 * as values. One shows the event selection screen with sampleEvents() and two empty callbacks. One
 * draws a details icon for a row, and one draws a title header for a lazy list item. They share no
 * state and can be used in any order.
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

object EventSelectionComposables {
    // Event selection screen with no-op callbacks and sample events.
    val eventSearchBarContent: @Composable () -> Unit = {
        EventSelectionScreen(
            {},
            {},
            sampleEvents(),
        )
    }

    /**
     * The RowScope receiver makes align(Alignment.CenterVertically) available, so this lambda can
     * only run inside a Row's content block.
     */
    val eventDetailsIconContent: @Composable RowScope.() -> Unit = {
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
     * The LazyItemScope receiver means this can only be used as lazy list item content; the header
     * text is looked up in resources when it composes.
     */
    val eventItemContent: @Composable LazyItemScope.() -> Unit = {
        val textStyle = TextStyles.title
        Text(
            text = stringResource(R.string.event_selection_header),
            modifier = Modifier
                .padding(Dimensions.contentPadding),
            style = textStyle
        )
    }
}
