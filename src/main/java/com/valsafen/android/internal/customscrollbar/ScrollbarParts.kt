package com.valsafen.android.internal.customscrollbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Looks of a LazyColumn scrollbar. thumbMinHeight is a fraction of the track height; the thumb is
 * never drawn shorter than it.
 */
data class LazyColumnScrollbarProperties(
    val thumbThickness: Dp,
    val scrollbarPadding: Dp,
    val thumbMinHeight: Float,
    val thumbColor: Color,
    val thumbSelectedColor: Color,
    val thumbShape: Shape,
)

/** Where and how the thumb is drawn; position and size are fractions of the track height. */
data class ThumbProperties(
    val normalizedOffsetPosition: Float,
    val scrollbarPadding: Dp,
    val color: Color,
    val shape: Shape,
    val thumbThickness: Dp,
    val thumbSize: Float,
    val isSelected: Boolean,
    val isInAction: Boolean,
)

/** Index of the sticky header pinned above the first visible item, or null when none is pinned. */
fun findStickyHeaderItemIndex(listState: LazyListState): Int? {
    val first = listState.layoutInfo.visibleItemsInfo.firstOrNull() ?: return null
    return first.index.takeIf { it != listState.firstVisibleItemIndex }
}

/** The list's first visible item proper (not a pinned sticky header). */
fun findFirstVisibleItem(listState: LazyListState): LazyListItemInfo? =
    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == listState.firstVisibleItemIndex }

/** True while a sticky header is pinned above the first visible item. */
fun checkStickyHeaderInAction(listState: LazyListState, firstVisibleItem: LazyListItemInfo?): Boolean {
    val first = listState.layoutInfo.visibleItemsInfo.firstOrNull() ?: return false
    return firstVisibleItem != null && first.index != firstVisibleItem.index
}

/** The share of the item that is scrolled out above the viewport. */
fun offsetFraction(item: LazyListItemInfo, scrollOffset: Int): Float =
    if (item.size <= 0) 0f else (scrollOffset.toFloat() / item.size).coerceIn(0f, 1f)

/** The share of the item that lies inside the viewport, which ends at viewportEndOffset. */
fun visibleFraction(item: LazyListItemInfo, viewportEndOffset: Int): Float =
    if (item.size <= 0) 0f else ((viewportEndOffset - item.offset).toFloat() / item.size).coerceIn(0f, 1f)

/**
 * Maps a position in the list (a fraction) to the thumb's top on the track. A thumb drawn taller
 * than its proportional size leaves less track to move on, so positions are scaled down to fit;
 * in a reversed list the position is measured from the other end.
 */
fun offsetCorrection(top: Float, normalizedThumbSize: Float, thumbMinHeight: Float, reverseLayout: Boolean): Float {
    val topRealMax = (1f - normalizedThumbSize).coerceIn(0f, 1f)
    val position = if (reverseLayout) topRealMax - top else top
    if (normalizedThumbSize >= thumbMinHeight || topRealMax == 0f) return position
    return position * (1f - thumbMinHeight) / topRealMax
}

/** Undoes offsetCorrection's scaling: from a thumb position back to a list position. */
fun offsetCorrectionInverse(top: Float, normalizedThumbSize: Float, thumbMinHeight: Float): Float {
    if (normalizedThumbSize >= thumbMinHeight || thumbMinHeight >= 1f) return top
    return top * (1f - normalizedThumbSize) / (1f - thumbMinHeight)
}

/** The furthest the thumb's start can be dragged: the track left below a thumb of that size. */
fun maxDragOffset(thumbSize: Float): Float = (1f - thumbSize).coerceAtLeast(0f)

/** A touch on the track as a fraction of its height, measured from the list's start. */
fun normalizedDragPosition(offset: Offset, maxHeightFloat: Float, reverseLayout: Boolean): Float {
    val fromTop = offset.y / maxHeightFloat
    return if (reverseLayout) 1f - fromTop else fromTop
}

/** The thumb's start on the track, measured from the list's start. */
fun thumbStartPosition(thumbSize: Float, normalizedOffsetPosition: Float, reverseLayout: Boolean): Float =
    if (reverseLayout) 1f - normalizedOffsetPosition - thumbSize else normalizedOffsetPosition

/**
 * Draws the thumb at the track's end edge. It shows while the list scrolls or the bar is held and
 * fades out otherwise; indicatorContent, if given, is shown beside it with the pinned header's index.
 */
@Composable
fun Thumb(
    scope: BoxWithConstraintsScope,
    stickyIndex: Int?,
    thumbProperties: ThumbProperties,
    indicatorContent: (@Composable (Int) -> Unit)?,
) {
    val alpha by animateFloatAsState(if (thumbProperties.isInAction) 1f else 0f, label = "thumb alpha")
    val trackHeight = scope.maxHeight
    with(scope) {
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .alpha(alpha)
                .offset(y = trackHeight * thumbProperties.normalizedOffsetPosition),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (indicatorContent != null && stickyIndex != null) indicatorContent(stickyIndex)
            Box(
                modifier = Modifier
                    .padding(horizontal = thumbProperties.scrollbarPadding)
                    .width(thumbProperties.thumbThickness)
                    .height(trackHeight * thumbProperties.thumbSize)
                    .background(thumbProperties.color, thumbProperties.shape),
            )
        }
    }
}
