package com.valsafen.android.internal.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.ComponentDefaults
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * A composable function that displays a single checkbox item with text.
 *
 * @param text The text to be displayed next to the checkbox.
 * @param checked Whether the checkbox is currently checked.
 * @param onCheckedChange A callback invoked when the row is clicked. The new state is passed as the argument.
 */
@Composable
fun CheckBoxTextButton(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
  // Clickable comes before padding so the padded area also responds to taps. The row keeps no
  // state: it reports the negated value, and nothing changes on screen until the caller passes a
  // new checked value.
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .clickable(role = Role.Checkbox, onClick = { onCheckedChange(!checked) })
        .padding(horizontal = AppSpacing.large, vertical = AppSpacing.small),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically) {
      // Passing null leaves the checkbox without its own click handling, so the whole row is the
      // one click target and tapping the label toggles it too.
      Checkbox(
        checked = checked,
        onCheckedChange = null,
        colors = ComponentDefaults.Checkbox.checkboxColors())
      Spacer(Modifier.width(AppSpacing.small))
      Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.textColor,
        style = AppColors.defaultTextStyle())
    }
}
/**
 * A composable function that displays multiple checkbox items with text labels.
 *
 * @param text The label displayed above the checkboxes.
 * @param options The list of options to be displayed as checkboxes.
 * @param selectedOptions The identifiers of the selected options.
 * @param onCheckedChange A callback invoked when a checkbox state changes. The option's identifier and its new state are passed as the arguments.
 */
@Composable
fun MultiSelectQuestionComponent(
  text: String,
  options: ImmutableList<ChoiceOption>,
  selectedOptions: ImmutableSet<String>,
  onCheckedChange: (String, Boolean) -> Unit
) {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    FieldLabel(text)
    // Rows follow the list order. An empty list shows only the label.
    options.forEach { option ->
      CheckBoxTextButton(
        text = option.labelText,
        checked = selectedOptions.contains(option.identifier),
        onCheckedChange = { isSelected -> onCheckedChange(option.identifier, isSelected) })
    }
  }
}

@Preview
@Composable
private fun CheckBoxTextButtonNotSelectedPreview() {
  CheckBoxTextButton("This is checkbox label", checked = false, onCheckedChange = {})
}

@Preview
@Composable
private fun CheckBoxTextButtonSelectedPreview() {
  CheckBoxTextButton("This is checkbox label", checked = true, onCheckedChange = {})
}

@Preview
@Composable
private fun MultiSelectComponentPreview() {
  contentInAppThemeForPreview {
    // The callback ignores changes, so these rows keep their initial state.
    MultiSelectQuestionComponent(
      "This is multiselect question label",
      options = listOf("First", "Second", "Third").asChoiceOptions(),
      selectedOptions = persistentSetOf("First", "Second"),
      onCheckedChange = { _, _ -> })
  }
}
