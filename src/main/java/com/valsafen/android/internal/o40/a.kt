/*
 * Draws a fast-scroll bar over a lazy list and lets a vertical drag along the right edge jump the
 * list to the item under the finger. The thumb's length follows the share of items that are
 * visible, and its position follows the first visible index. A remembered dragging flag, set by
 * the drag detector, switches the thumb colour and shows a label with the first visible item's
 * content beside the thumb. The geometry is recomputed on each composition from the list's layout
 * info, so the bar follows scrolling without keeping state of its own.
 */
package com.valsafen.android.internal.o40

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * The index scrollbar's look: the thumb's colour at rest and while dragged, its least length (a fraction of the track),
 * the index label's background and content colours, and the shape of thumb and label.
 */
data class d(
    val thumbColor: Color,
    val thumbSelectedColor: Color,
    val thumbMinLength: Float,
    val labelBackground: Color,
    val labelContentColor: Color,
    val shape: Shape,
)

/**
 * [body] (a list on [state]) with a scrollbar at its end: dragging the thumb scrolls the list to the matching item and
 * shows [textContent] of the first visible item beside the thumb.
 */
@Composable
fun a(state: LazyListState, config: d, textContent: @Composable (Int) -> Unit, body: @Composable () -> Unit) {
    val scope = rememberCoroutineScope()
    var dragging by remember { mutableStateOf(false) }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        body()
        val total = state.layoutInfo.totalItemsCount
        // An empty list gets no thumb or drag strip, which also keeps the divisions below from
        // dividing by zero.
        if (total == 0) return@BoxWithConstraints
        // The visible count is clamped to 1..total, so the thumb ratio stays above zero and at
        // most one.
        val visible = state.layoutInfo.visibleItemsInfo.size.coerceIn(1, total)
        val track = constraints.maxHeight.toFloat()
        // With 10 of 100 items visible on a 1000 px track the thumb is 100 px, unless
        // thumbMinLength is larger; 0.15 gives 150 px.
        val thumb = track * (visible.toFloat() / total).coerceIn(config.thumbMinLength, 1f)
        // The first index is capped at total - visible so the thumb stops at the bottom. With 100
        // items, 10 visible and first index 45 on a 1000 px track with a 100 px thumb, top is 900
        // * 45 / 90 = 450 px.
        val top = if (total > visible) (track - thumb) * state.firstVisibleItemIndex.coerceAtMost(total - visible) / (total - visible) else 0f
        // The drag detector is installed once with pointerInput(Unit), and rememberUpdatedState
        // lets it call the lambda built with the current track and total. On a 1000 px track with
        // 100 items, y = 500 scrolls to item 50, clamped to the last index.
        val scrollTo by rememberUpdatedState { y: Float ->
            scope.launch { state.scrollToItem((y / track * total).toInt().coerceIn(0, total - 1)) }
        }
        val thumbOffset = IntOffset(0, top.roundToInt())
        Box(
            Modifier
                .align(Alignment.TopEnd)
                .offset { thumbOffset }
                .padding(end = 2.dp)
                .width(6.dp)
                .height(with(LocalDensity.current) { thumb.toDp() })
                .background(if (dragging) config.thumbSelectedColor else config.thumbColor, config.shape)
        )
        Box(
            Modifier
                .align(Alignment.TopEnd)
                .fillMaxHeight()
                .width(24.dp)
                .pointerInput(Unit) {
                    detectVerticalDragGestures(
                        onDragStart = { dragging = true; scrollTo(it.y) },
                        onDragEnd = { dragging = false },
                        onDragCancel = { dragging = false },
                    ) { change, _ -> scrollTo(change.position.y) }
                }
        )
        if (dragging) {
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .offset { thumbOffset }
                    .padding(end = 32.dp)
                    .background(config.labelBackground, config.shape)
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) { CompositionLocalProvider(LocalContentColor provides config.labelContentColor) { textContent(state.firstVisibleItemIndex) } }
        }
    }
}

/** The index label's text. */
@Composable
fun a(text: String, color: Color, style: TextStyle) = Text(text, color = color, style = style)
