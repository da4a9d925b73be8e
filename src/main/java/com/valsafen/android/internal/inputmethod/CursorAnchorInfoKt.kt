/*
 * Fills a reused CursorAnchorInfo.Builder with cursor and text geometry for the input method, then
 * builds it. The public extension resets the builder and sets the matrix and the ordered selection
 * range. It then adds, each only when its flag allows, an insertion marker, bounds for each
 * composing character, editor bounds on API 33 and up, and visible line bounds on API 34 and up.
 * The two private helpers read boxes from the TextLayoutResult. They derive visibility and RTL
 * flags by comparing each box with innerTextFieldBounds, so both must use the same local
 * coordinates that the matrix maps.
 */
package com.valsafen.android.internal.inputmethod

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
import android.view.inputmethod.CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
import android.view.inputmethod.CursorAnchorInfo.FLAG_IS_RTL
import com.valsafen.android.internal.geometry.Rect
import com.valsafen.android.internal.style.ResolvedTextDirection
import com.valsafen.android.internal.text.TextLayoutResult
import com.valsafen.android.internal.text.TextRange

@Suppress("UseSdkSuppress")
internal fun CursorAnchorInfo.Builder.buildCursorAnchorInfo(
    text: CharSequence,
    selection: TextRange,
    composition: TextRange?,
    textLayoutResult: TextLayoutResult,
    matrix: Matrix,
    innerTextFieldBounds: Rect,
    decorationBoxBounds: Rect,
    includeInsertionMarker: Boolean = true,
    includeCharacterBounds: Boolean = true,
    includeEditorBounds: Boolean = true,
    includeLineBounds: Boolean = true
): CursorAnchorInfo {
    // reset() clears values left on the builder by an earlier call, such as a composing range that
    // no longer exists, so they do not leak into this result.
    reset()
    setMatrix(matrix)

    // The insertion marker is placed at the smaller selection offset, never at the larger one.
    var minSelectionStart = minOf(selection.start, selection.end)

    // The builder always gets an ordered range: a reversed selection (7, 3) is reported as 3..7.
    setSelectionRange(minSelectionStart, maxOf(selection.start, selection.end))

    if (includeInsertionMarker) {
        addInsertionMarker(
            selectionStart = minSelectionStart,
            textLayoutResult = textLayoutResult,
            innerTextFieldBounds = innerTextFieldBounds
        )
    }

    if (includeCharacterBounds && composition != null) {
        val compositionStart = composition.start
        val compositionEnd = composition.end
        // Only a non-empty composition with a non-negative start is reported. For example, (2, 5)
        // yields three characters, while (5, 5) or a reversed (5, 2) sets neither composing text
        // nor character bounds.
        if (compositionStart in 0 until compositionEnd) {
            setComposingText(compositionStart, text.subSequence(compositionStart, compositionEnd))
            addCharacterBounds(
                startOffset = compositionStart,
                endOffset = compositionEnd,
                textLayoutResult = textLayoutResult,
                innerTextFieldBounds = innerTextFieldBounds
            )
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (includeEditorBounds) {
            ApiTiramisuImpl.setEditorBounds(
                builder = this,
                decorationBoxBounds = decorationBoxBounds
            )
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        if (includeLineBounds) {
            ApiUpsideDownCakeImpl.addVisibleLineBounds(
                builder = this,
                textLayoutResult = textLayoutResult,
                innerTextFieldBounds = innerTextFieldBounds
            )
        }
    }

    return build()
}

private fun CursorAnchorInfo.Builder.addCharacterBounds(
    startOffset: Int,
    endOffset: Int,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: Rect
): CursorAnchorInfo.Builder {
    // The array holds four floats per character, in the order left, top, right, bottom, filled in
    // one call. A composition 2..5 needs 12 floats, and character 4 reads indices 8 to 11.
    val charBoundsFlat = FloatArray((endOffset - startOffset) * 4)
    textLayoutResult.multiParagraph.fillBoundingBoxes(
        TextRange(startOffset, endOffset),
        charBoundsFlat,
        0
    )

    for (i in startOffset until endOffset) {
        val arrayStart = (i - startOffset) * 4
        // Construct local space bounds from the cached array.
        val bounds = Rect(
            left = charBoundsFlat[arrayStart],
            top = charBoundsFlat[arrayStart + 1],
            right = charBoundsFlat[arrayStart + 2],
            bottom = charBoundsFlat[arrayStart + 3]
        )

        var flags = 0
        if (innerTextFieldBounds.overlaps(bounds)) {
            flags = flags or FLAG_HAS_VISIBLE_REGION
        }
        // A box counts as partly hidden when its top-left or bottom-right corner lies outside the
        // field. A box cut by the edge therefore carries both the visible and the invisible flag.
        if (!innerTextFieldBounds.containsInclusive(bounds.left, bounds.top) ||
            !innerTextFieldBounds.containsInclusive(bounds.right, bounds.bottom)
        ) {
            flags = flags or FLAG_HAS_INVISIBLE_REGION
        }
        if (textLayoutResult.getBidiRunDirection(i) == ResolvedTextDirection.Rtl) {
            flags = flags or FLAG_IS_RTL
        }

        addCharacterBounds(
            /* index = */ i,
            /* left = */ bounds.left,
            /* top = */ bounds.top,
            /* right = */ bounds.right,
            /* bottom = */ bounds.bottom,
            flags
        )
    }

    return this
}

private fun CursorAnchorInfo.Builder.addInsertionMarker(
    selectionStart: Int,
    textLayoutResult: TextLayoutResult,
    innerTextFieldBounds: Rect
): CursorAnchorInfo.Builder {
    // A negative selection start adds no insertion marker at all.
    if (selectionStart < 0) {
        return this
    }

    val characterBox = textLayoutResult.getCursorRect(selectionStart)

    // The caret x is clamped to the laid-out text width: with width 200 and a box left of 203.5,
    // the marker is placed at 200.
    val cursorX = characterBox.left.coerceIn(0f, textLayoutResult.size.width.toFloat())

    val startVisible = innerTextFieldBounds.containsInclusive(cursorX, characterBox.top)

    val endVisible = innerTextFieldBounds.containsInclusive(cursorX, characterBox.bottom)

    val characterIsRtl =
        textLayoutResult.getBidiRunDirection(selectionStart) == ResolvedTextDirection.Rtl

    // Both caret ends inside gives visible only, one end inside gives visible plus invisible, and
    // neither end inside gives invisible only.
    val flags = (if (startVisible || endVisible) FLAG_HAS_VISIBLE_REGION else 0) or
        (if (startVisible && endVisible) 0 else FLAG_HAS_INVISIBLE_REGION) or
        (if (characterIsRtl) FLAG_IS_RTL else 0)

    // The box bottom is passed as both the baseline and the line bottom.
    setInsertionMarkerLocation(
        /* horizontalPosition = */ cursorX,
        /* lineTop = */ characterBox.top,
        /* lineBaseline = */ characterBox.bottom,
        /* lineBottom = */ characterBox.bottom,
        /* flags = */ flags
    )
    return this
}
