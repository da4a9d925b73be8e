/*
 * Draws a single-line Material 3 text field whose text and cursor colours come from an optional
 * AppColoring, falling back to resource colours when none is given. The field holds no text state
 * of its own: it shows the `text` argument and passes each edit to `onTextFieldInputChanged`, so
 * the caller must store the new value and recompose with it. The placeholder takes its text and
 * colour from HintData, and a preview renders the field empty.
 */
package com.valsafen.android.internal.validatabletextfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.coloring.AppColoring
import androidx.compose.ui.res.colorResource
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing

@Composable
fun ValidaTableTextFieldViewCompose(
    modifier: Modifier = Modifier,
    hintData: HintData,
    text: String = "",
    isError: Boolean = false,
    appColoring: AppColoring? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onTextFieldInputChanged: (String) -> Unit
) {

    // With a null appColoring the `let` is skipped and the Elvis branch reads the resource colour;
    // otherwise the stored value is wrapped with the Color constructor.
    val textColor: Color = appColoring?.let {
        Color(appColoring.textColor)
    } ?: colorResource(R.color.default_text_color)
    val hintColor: Color = appColoring?.let {
        Color(appColoring.hintColor)
    } ?: colorResource(R.color.default_hint_color)

    // The cursor deliberately uses the hint colour, and unlisted colour slots keep
    // TextFieldDefaults values.
    val colors = TextFieldDefaults.colors(
        focusedTextColor = textColor,
        unfocusedTextColor = textColor,
        cursorColor = hintColor,
        focusedIndicatorColor = colorResource(R.color.focused_indicator_color),
        unfocusedIndicatorColor = colorResource(R.color.unfocused_indicator_color),
        errorIndicatorColor = colorResource(R.color.error_indicator_color),
    )

    // When `isError` is true the indicator switches to the error indicator colour.
    TextField(
        value = text,
        onValueChange = { onTextFieldInputChanged(it) },
        modifier = modifier.fillMaxWidth(),
        textStyle = AppColors.inputTextStyle,
        placeholder = {
            Text(
                text = hintData.text,
                color = colorResource(hintData.colorRes),
                style = AppColors.inputTextStyle
            )
        },
        keyboardOptions = keyboardOptions,
        singleLine = true,
        isError = isError,
        colors = colors,
        shape = RoundedCornerShape(AppSpacing.cornerRadius)
    )

}

@Preview(showBackground = true)
@Composable
private fun ValidableTextFieldViewPreview() {
    // Uses an empty hint and a no-op callback, so typing in the preview never changes the shown
    // text.
    ValidaTableTextFieldViewCompose(
        hintData = HintData("", R.color.default_text_color),
        text = "",
        isError = false,
        onTextFieldInputChanged = {
        }
    )
}
