package com.valsafen.android.internal.validatabletextfield

import androidx.compose.foundation.layout.h
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.b7.Preview
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.f6.colorResource
import com.valsafen.android.internal.g4.Text
import com.valsafen.android.internal.g4.c
import com.valsafen.android.internal.g4.s5
import com.valsafen.android.internal.j3.RoundedCornerShape
import com.valsafen.android.internal.j5.Color
import com.valsafen.android.internal.k3.KeyboardOptions
import com.valsafen.android.internal.l4.Composable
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

    val textColor: Color = appColoring?.let {
        Color(appColoring.textColor)
    } ?: colorResource(R.color.default_text_color)
    val hintColor: Color = appColoring?.let {
        Color(appColoring.hintColor)
    } ?: colorResource(R.color.default_hint_color)

    val colors = s5.d(
        unfocusedTextColor = textColor,
        cursorColor = hintColor,
        focusedIndicatorColor = colorResource(R.color.focused_indicator_color),
        unfocusedIndicatorColor = colorResource(R.color.unfocused_indicator_color),
        errorIndicatorColor = colorResource(R.color.error_indicator_color),
    )

    c(
        value = text,
        onValueChange = { onTextFieldInputChanged(it) },
        modifier = modifier.h(),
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
    ValidaTableTextFieldViewCompose(
        hintData = HintData("", R.color.default_text_color),
        text = "",
        isError = false,
        onTextFieldInputChanged = {
        }
    )
}
