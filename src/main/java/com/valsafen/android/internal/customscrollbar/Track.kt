/*
 * Draws a vertical scrollbar for a LazyList and turns drags on it into list scrolls. Track keeps
 * the shared state (a selected flag and a drag offset). From the list's layout info it derives the
 * thumb size and position as fractions of the track height. DraggableBar gets these values plus
 * setter callbacks and handles the gestures. Any scroll it triggers goes through
 * scrollListToFraction, which splits a track fraction into an item index and an in-item fraction
 * for Track's setScrollToItem. Drag deltas are ignored until onDragStarted has set the drag offset
 * and marked the bar selected.
 */
package com.valsafen.android.internal.customscrollbar

import androidx.annotation.FloatRange
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.resources.R
import kotlin.math.floor
import kotlinx.coroutines.launch

/**
 * Thumb size is the number of visible items less a sticky header and the hidden parts of the first
 * and last items, divided by the total item count. With 5 visible of 50, first-item offset 0.2 and
 * last-item visible fraction 0.6, that gives (5 - 0.2 - 0.4) / 50 = 0.088.
 */
@FloatRange(from = 0.0, to = 1.0)
fun calculateNormalizedThumbSize(
    listState: LazyListState,
    isStickyHeaderInAction: Boolean,
    firstVisibleItem: LazyListItemInfo?
): Float {
    val layoutInfo = listState.layoutInfo
    val listSize = layoutInfo.visibleItemsInfo

    // Calculate the total number of items
    val numberOfItems = layoutInfo.totalItemsCount

    // Prevent division by zero
    if (numberOfItems == 0 || firstVisibleItem == null) {
        // Track raises this zero to thumbMinHeight when it computes thumbSize, so an empty list
        // still shows a minimum thumb.
        return 0f // No items to display
    }

    // Calculate the offset value of the first visible item
    val firstItemOffsetValue = offsetFraction(firstVisibleItem, listState.firstVisibleItemScrollOffset)

    // Calculate the offset value of the last visible item
    val lastItem = listSize.last()
    // One minus the visible part of the last item gives the part of it hidden past the viewport
    // end.
    val lastVisibleItemOffsetValue = 1 - visibleFraction(lastItem, layoutInfo.viewportEndOffset)

    // Calculate the effective number of items to consider
    val effectiveNumberOfItems = listSize.size -
            (if (isStickyHeaderInAction) 1 else 0) - firstItemOffsetValue -
            lastVisibleItemOffsetValue

    // Normalize the thumb size by the total number of items
    return effectiveNumberOfItems / numberOfItems
}

/**
 * The raw position is the fractional index of the first visible item over the total count.
 * offsetCorrection then adjusts it using the thumb size, the minimum height and the layout
 * direction.
 */
@FloatRange(from = 0.0, to = 1.0)
fun calculateThumbPosition(
    listState: LazyListState,
    firstVisibleItem: LazyListItemInfo?,
    reverseLayout: Boolean,
    thumbMinHeight: Float,
    normalizedThumbSize: Float
): Float {
    val numberOfItems = listState.layoutInfo.totalItemsCount
    return if (numberOfItems == 0 || listState.layoutInfo.visibleItemsInfo
            .isEmpty() || firstVisibleItem == null
    ) {
        0f // No items to display
    } else {
        val offset = offsetFraction(firstVisibleItem, listState.firstVisibleItemScrollOffset)
        // For example, index 10 with in-item offset 0.5 in a 50-item list gives 10.5 / 50 = 0.21.
        val target = (firstVisibleItem.index + offset) / numberOfItems

        offsetCorrection(
            target,
            normalizedThumbSize,
            thumbMinHeight,
            reverseLayout
        )
    }
}

/**
 * This is the reverse of calculateThumbPosition. The track fraction is scaled to a fractional item
 * position, passed through offsetCorrectionInverse, and split into an integer index and the
 * remainder inside that item.
 */
fun scrollListToFraction(
    listState: LazyListState,
    newOffset: Float,
    normalizedThumbSize: Float,
    thumbMinHeight: Float,
    setScrollToItem: (Int, Float) -> Unit
) {
    val newDraggedListPosition =
        offsetCorrectionInverse(listState.layoutInfo.totalItemsCount * newOffset, normalizedThumbSize, thumbMinHeight)
    val indexToScroll = floor(newDraggedListPosition).toInt()
    // This is a fraction in [0, 1) of the item, not pixels; setScrollToItem multiplies it by the
    // item's size.
    val pixelOfIndex = newDraggedListPosition - floor(newDraggedListPosition)
    setScrollToItem(indexToScroll, pixelOfIndex)
}

@Composable
fun Track(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    lazyColumnScrollbarProperties: LazyColumnScrollbarProperties,
    indicatorContent: (@Composable (Int) -> Unit)? = null
) {
    val coroutineScope = rememberCoroutineScope()
    // derivedStateOf makes readers recompose only when the derived result changes, not on every
    // scroll frame.
    val firstVisibleItem by remember {
        derivedStateOf {
            findFirstVisibleItem(listState)
        }
    }
    // This is kept as a State rather than delegated, and its value is read when the thumb is
    // rendered.
    val stickyHeaderItemIndex = remember {
        derivedStateOf {
            findStickyHeaderItemIndex(listState)
        }
    }
    val isStickyHeaderInAction by remember {
        derivedStateOf {
            checkStickyHeaderInAction(listState, firstVisibleItem)
        }
    }
    // This is true from drag start until drag stop. It picks the selected thumb color and keeps
    // isInAction true while the thumb is held.
    var isSelected by remember { mutableStateOf(false) }
    // This is the thumb's top as a fraction of the track during a drag, always clamped by
    // setDragOffset.
    var dragOffset by remember { mutableStateOf(0f) }
    val reverseLayout by remember {
        derivedStateOf { listState.layoutInfo.reverseLayout }
    }

    // Directly calculate the normalizedThumbSize
    val normalizedThumbSize by remember {
        derivedStateOf {
            calculateNormalizedThumbSize(
                listState,
                isStickyHeaderInAction,
                firstVisibleItem
            )
        }
    }

    // Thumb size, at least the minimum thumb height
    val thumbSize by remember {
        // The unclamped normalizedThumbSize still feeds the position math; this clamped value is
        // what is drawn and used for drag limits.
        derivedStateOf { normalizedThumbSize.coerceAtLeast(lazyColumnScrollbarProperties.thumbMinHeight) }
    }

    // Directly calculate the normalizedOffsetPosition
    val normalizedOffsetPosition by remember {
        derivedStateOf {
            calculateThumbPosition(
                listState,
                firstVisibleItem,
                reverseLayout,
                lazyColumnScrollbarProperties.thumbMinHeight,
                normalizedThumbSize
            )
        }
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    fun setDragOffset(value: Float) {
        // Clamping to maxDragOffset(thumbSize) keeps the thumb's top within the range that thumb
        // size allows.
        dragOffset = value.coerceIn(0f, maxDragOffset(thumbSize))
    }

    // A negative index or remainder does nothing. Otherwise the list jumps to the item at offset
    // 0, then scrolls again with the remainder scaled by the first visible item's size, e.g. 0.5
    // of a 200 px item gives 100.
    fun setScrollToItem(index: Int, reminder: Float) {
        if (index >= 0 && reminder >= 0f) {
            coroutineScope.launch {
                listState.scrollToItem(index, 0)
                // Offset inside the item, proportional to its size
                val offset = firstVisibleItem?.let { (it.size * reminder).toInt() } ?: 0
                listState.scrollToItem(index, offset)
            }
        }
    }

    // The thumb counts as active while the list is scrolling for any reason or while the user
    // holds the bar.
    val isInAction = listState.isScrollInProgress || isSelected

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // The track height in pixels, which DraggableBar uses to turn pixel drag deltas into
        // fractions.
        val maxHeightFloat = constraints.maxHeight.toFloat()

        DraggableBar(
            scope = this,
            lazyColumnScrollbarProperties = lazyColumnScrollbarProperties,
            reverseLayout = reverseLayout,
            isSelected = isSelected,
            dragOffset = dragOffset,
            maxHeightFloat = maxHeightFloat,
            listState = listState,
            normalizedThumbSize = normalizedThumbSize,
            thumbSize = thumbSize,
            normalizedOffsetPosition = normalizedOffsetPosition,
            setSelected = ::setSelected,
            setDragOffset = ::setDragOffset,
            setScrollToItem = ::setScrollToItem,
        )

        // Render the thumb and the indicator content
        Thumb(
            this,
            stickyHeaderItemIndex.value,
            ThumbProperties(
                normalizedOffsetPosition,
                lazyColumnScrollbarProperties.scrollbarPadding,
                if (isSelected) lazyColumnScrollbarProperties.thumbSelectedColor
                else lazyColumnScrollbarProperties.thumbColor,
                lazyColumnScrollbarProperties.thumbShape,
                lazyColumnScrollbarProperties.thumbThickness,
                thumbSize,
                isSelected,
                isInAction
            ),
            indicatorContent
        )
    }
}

/**
 * This is the touch target and background of the scrollbar track. Its draggable modifier reports
 * offsets through the callbacks Track supplies and never writes state directly.
 */
@Composable
fun DraggableBar(
    scope: BoxWithConstraintsScope,
    lazyColumnScrollbarProperties: LazyColumnScrollbarProperties,
    reverseLayout: Boolean,
    isSelected: Boolean,
    dragOffset: Float,
    maxHeightFloat: Float,
    listState: LazyListState,
    normalizedThumbSize: Float,
    thumbSize: Float,
    normalizedOffsetPosition: Float,
    setSelected: (Boolean) -> Unit,
    setDragOffset: (Float) -> Unit,
    setScrollToItem: (Int, Float) -> Unit,
) {
    // The bar is as wide as the thumb plus the padding on both sides, and fills the height at the
    // top-end corner.
    Box(
        with(scope) {
            // align comes from BoxWithConstraintsScope, so the Modifier is built inside
            // with(scope).
            Modifier
                .background(colorResource(R.color.scrollbar_track_background))
                .align(Alignment.TopEnd)
        }
            .width(lazyColumnScrollbarProperties.scrollbarPadding * 2 + lazyColumnScrollbarProperties.thumbThickness)
            .fillMaxHeight()
            .draggable(
                state = rememberDraggableState { delta ->
                    val scrollbarDragDelta = if (reverseLayout) -delta else delta
                    // Before onDragStarted selects the bar, deltas change nothing.
                    if (isSelected) {
                        // Pixel deltas become track fractions; a 30 px drag on a 600 px track adds
                        // 0.05. In reverse layout the delta sign was flipped above.
                        val newDragOffset = dragOffset + scrollbarDragDelta / maxHeightFloat
                        setDragOffset(newDragOffset)
                        // The local value is clamped again because only the stored dragOffset was
                        // clamped by setDragOffset.
                        scrollListToFraction(
                            listState,
                            newDragOffset.coerceIn(0f, maxDragOffset(thumbSize)),
                            normalizedThumbSize,
                            lazyColumnScrollbarProperties.thumbMinHeight,
                            setScrollToItem
                        )
                    }
                },
                orientation = Orientation.Vertical,
                enabled = true,
                startDragImmediately = true,
                onDragStarted = { offset ->
                    if (maxHeightFloat <= 0f) return@draggable
                    val newOffset = normalizedDragPosition(offset, maxHeightFloat, reverseLayout)
                    val currentOffset = thumbStartPosition(thumbSize, normalizedOffsetPosition, reverseLayout)

                    // Pressing on the thumb keeps it in place, pressing elsewhere jumps there
                    if (newOffset in currentOffset..(thumbSize + currentOffset)) {
                        // A press on the thumb starts the drag from the thumb's current top and
                        // does not scroll. For example, with thumb size 0.1 at 0.4, a press at
                        // 0.45 lands here.
                        setDragOffset(currentOffset)
                    } else {
                        setDragOffset(newOffset)
                        // A press outside the thumb moves the thumb there and scrolls the list to
                        // that fraction at once.
                        scrollListToFraction(
                            listState,
                            newOffset,
                            normalizedThumbSize,
                            lazyColumnScrollbarProperties.thumbMinHeight,
                            setScrollToItem
                        )
                    }
                    setSelected(true)
                },
                onDragStopped = {
                    setSelected(false)
                },
            )
    )
}

@Composable
@Preview(showBackground = true)
fun InternalLazyColumnScrollbarPreview() {
    // This list state has no items, so totalItemsCount is 0 and both thumb calculations take their
    // zero branch.
    val listState = rememberLazyListState()
    Track(
        listState = listState,
        modifier = Modifier,
        lazyColumnScrollbarProperties = LazyColumnScrollbarProperties(
            12.dp,
            8.dp,
            0.3f,
            Color.Red,
            Color.Blue,
            CircleShape
        ),
        indicatorContent = null
    )
}
