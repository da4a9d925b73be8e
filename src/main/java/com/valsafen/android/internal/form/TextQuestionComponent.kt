/*
 * Renders a free-text question as a column with a label, a fixed-height bordered text field and an
 * optional caption below it. A second function adds a length limit on top of it. Neither function
 * keeps any text state. The caller passes in the current content, receives each edit through
 * onTextChanged, and must store that edit and pass it back before the field shows it. The limited
 * variant changes only the callback and the caption, so layout and styling stay in the base
 * function.
 */
package com.valsafen.android.internal.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography
import com.valsafen.android.internal.theme.ComponentDefaults

/**
 * These sample strings are used only by the private previews below.
 */
private const val sampleLabel = "text test label"
private const val sampleHint = "hint is here"

@Composable
fun TextQuestionComponent(
    content: String,
    label: String,
    hint: String,
    assistiveText: String? = null,
    onTextChanged: (String) -> Unit
) {
    // Children are stacked in call order, so the label sits above the field and the caption, when
    // present, sits below it.
    Column {
        FieldLabel(label)
        // Edits go straight to the caller without filtering, and the field displays only what
        // comes back as content.
        OutlinedTextField(
            value = content,
            onValueChange = onTextChanged,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .padding(
                    start = AppSpacing.horizontal,
                    top = AppSpacing.top,
                    end = AppSpacing.horizontal,
                    bottom = AppSpacing.bottom
                ),
            textStyle = AppTypography.body,
            placeholder = {
                Text(
                    text = hint,
                    color = AppTheme.colors.placeholderText,
                    style = AppTypography.body
                )
            },
            colors = ComponentDefaults.OutlinedTextField.textFieldColors()
        )
        // A null assistiveText adds no caption row, but an empty string still adds an empty Text.
        assistiveText?.let {
            Text(
                text = assistiveText,
                modifier = Modifier
                    .padding(horizontal = AppSpacing.horizontal),
                color = AppTheme.colors.supportingText,
                style = AppTypography.caption
            )
        }
    }
}

@Preview
@Composable
private fun TextQuestionComponentWithEmptyTextPreview() {
    // The remembered state survives recomposition, and writing it back in onTextChanged is what
    // lets the typed text appear.
    var content by remember { mutableStateOf("") }
    TextQuestionComponent(
        content = content,
        label = "empty content",
        hint = sampleHint,
        assistiveText = "test 334",
        onTextChanged = {
            content = it
        }
    )
}

@Preview
@Composable
private fun TextQuestionComponentWithLongTextPreview() {
    var content by remember { mutableStateOf("example content\nd\n\nf\n\ndsf\nfds\n\nfdsfsd") }
    TextQuestionComponent(
        content = content,
        label = sampleLabel,
        hint = sampleHint,
        onTextChanged = {
            content = it
        }
    )
}

@Preview
@Composable
private fun TextQuestionComponentWithShortTextPreview() {
    var content by remember { mutableStateOf("example content") }
    TextQuestionComponent(
        content = content,
        label = sampleLabel,
        hint = sampleHint,
        assistiveText = "Example assistive text",
        onTextChanged = {
            content = it
        }
    )
}

/** Shows the character count as assistive text and truncates input to [maxLength]. */
@Composable
fun TextQuestionWithLimitComponent(
    content: String,
    label: String,
    hint: String,
    maxLength: Int = 1_000,
    onTextChanged: (String) -> Unit
) {
    // The count uses the content as given, not truncated, so content of 1,200 characters with the
    // default limit shows 1200 / 1000 until the next edit.
    val charCount = "${content.length} / $maxLength"
    // Each edit is cut to its first maxLength characters before it reaches the caller, so pasting
    // up to 1,005 characters delivers 1,000. take throws if maxLength is negative.
    TextQuestionComponent(
        content = content,
        label = label,
        hint = hint,
        assistiveText = charCount,
        onTextChanged = {
            onTextChanged(it.take(maxLength))
        }
    )
}

@Preview
@Composable
private fun TextQuestionWithLimitComponentPreview() {
    contentInAppThemeForPreview {
        var content by remember { mutableStateOf("") }
        TextQuestionWithLimitComponent(
            content = content,
            label = sampleLabel,
            hint = sampleHint,
            onTextChanged = {
                content = it
            }
        )
    }
}
