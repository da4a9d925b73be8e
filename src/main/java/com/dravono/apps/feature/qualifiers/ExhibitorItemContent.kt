/*
 * Draws one clickable exhibitor row at a given position in a lazy list. The class holds the
 * exhibitors and the selection callback, and exhibitorItem looks up the exhibitor at that
 * position. It then builds a full-width clickable modifier with a ripple and passes it to d with
 * the exhibitor's data.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.valsafen.android.internal.i50.r
import com.valsafen.android.internal.components.d
import com.valsafen.android.internal.qualification.n
import com.valsafen.android.internal.theme.a

/**
 * Helper class holding the exhibitor items item content.
 *
 * @property items Exhibitors to display
 * @property onExhibitorSelected Callback to call when an exhibitor is selected
 */
class ExhibitorItemContent(
    private val items: List<n>,
    private val onExhibitorSelected: (String) -> Unit,
) {

    @Composable
    @Suppress("unused")
    fun LazyItemScope.exhibitorItem(index: Int) {
        // The index must lie in 0 until items.size, or List.get throws IndexOutOfBoundsException,
        // so it has to come from a list sized by items.
        val exhibitor = items[index]

        val baseModifier =
            Modifier
                .heightIn(min = dimensionResource(R.dimen.exhibitor_item_min_height))
                .fillMaxWidth()

        // Remembered so the press state, which the ripple reads through clickable, survives
        // recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val ripple =
            rememberRipple(
                color = Color.Unspecified,
            )

        // Keyed on the callback and the exhibitor, so the handler is rebuilt only when either
        // changes and clickable gets a stable onClick otherwise.
        val clickableModifier = remember(onExhibitorSelected, exhibitor) {
            ExhibitorClickHandler(onExhibitorSelected, exhibitor)
        }

        val modifier =
            baseModifier.clickable(
                interactionSource = interactionSource,
                indication = ripple,
                onClick = clickableModifier,
            )

        // Padding is chained after clickable, so the clickable area and ripple span the full row
        // width, padding included.
        d(
            modifier.padding(horizontal = a.h),
            r(
                exhibitor.id,
                exhibitor.name,
                exhibitor.h(),
                exhibitor.i(),
                exhibitor.j(),
            ),
            QualifyingQuestionsFeatureBridge.imageFetchConfig,
        )
    }
}
