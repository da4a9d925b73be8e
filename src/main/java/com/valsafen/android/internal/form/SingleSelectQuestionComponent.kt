/*
 * Builds a single-select question in Compose: a label above one row per option, each row holding a
 * radio button and its text. The whole row is the tap target, and the radio button only shows
 * state. A row is marked selected when its option's identifier equals selectedOptionId, and a tap
 * reports that identifier through onClicked. The caller owns the selection and must pass the new
 * id back in before the rows change.
 */
package com.valsafen.android.internal.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography
import com.valsafen.android.internal.theme.ComponentDefaults
import kotlinx.collections.immutable.ImmutableList

@Composable
fun RadioTextButton(text: String, selected: Boolean, onClicked: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = selected,
                role = null,
                onClick = onClicked
            )
            .padding(horizontal = AppSpacing.horizontal, vertical = AppSpacing.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With onClick null the button takes no clicks of its own, so each tap reaches onClicked
        // once, through the row.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = ComponentDefaults.RadioButton.radioColors()
        )
        Spacer(modifier = Modifier.width(AppSpacing.small))
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.onSurface,
            style = AppTypography.bodyLarge
        )
    }
}

@Preview
@Composable
private fun RadioTextButtonNotSelectedPreview() {
    RadioTextButton("This is radio button label", false) {}
}

@Preview
@Composable
private fun RadioTextButtonSelectedPreview() {
    RadioTextButton("This is radio button label", true) {}
}

@Preview
@Composable
private fun SingleSelectComponentPreview() {
    contentInAppThemeForPreview {
        // Stacks a selected row over an unselected one inside contentInAppThemeForPreview.
        Column {
            RadioTextButton("This is radio button label", true) {}
            RadioTextButton("This is radio button label", false) {}
        }
    }
}

@Composable
fun SingleSelectQuestion(
    text: String,
    options: ImmutableList<ChoiceOption>,
    selectedOptionId: String?,
    onClicked: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FieldLabel(text = text)
        // With ids "a" and "b" and selectedOptionId "b", only the second row is selected, and
        // tapping the first calls onClicked("a"). A null or unmatched id leaves every row
        // unselected.
        options.forEach { radioButton ->
            RadioTextButton(
                text = radioButton.labelText,
                selected = radioButton.identifier == selectedOptionId,
                onClicked = {
                    onClicked(radioButton.identifier)
                }
            )
        }
    }

}
