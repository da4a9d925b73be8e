package com.valsafen.android.internal.inputmethod

import android.view.inputmethod.ExtractedText
import com.valsafen.android.internal.input.TextFieldValue

/**
 * Builds a full snapshot on every call, so nothing depends on an earlier extracted state. For
 * "ab\ncd" with the cursor at 2, this gives partialEndOffset 5, selection 2..2 and flags 0.
 */
private const val LOG_TAG = "RecordingInputConnection"

internal const val TAG = "RecordingIC"
internal const val DEBUG = false

/**
 * Generates a framework ExtractedText object that represents the given [TextFieldValue].
 */
internal fun TextFieldValue.toExtractedText(): ExtractedText {
    return buildExtractedText(this)
}

private fun buildExtractedText(textFieldValue: TextFieldValue): ExtractedText =
    ExtractedText().apply {
        text = textFieldValue.text

        // The whole text is always sent, so the changed range covers all of it.
        partialEndOffset = textFieldValue.text.length
        // -1 marks a full replacement of the text.
        partialStartOffset = -1

        // Offsets are absolute, since the full text is always sent.
        startOffset = 0

        selectionStart = textFieldValue.selection.start
        selectionEnd = textFieldValue.selection.end

        // Only flag the text as single-line when it contains no newline.
        flags =
            if (!textFieldValue.text.contains('\n')) {
                ExtractedText.FLAG_SINGLE_LINE
            } else {
                0
            }
    }
