/*
 * Shows a plain text custom field, with the content string placed below the title. The text uses
 * the app's content text style and text color, aligned to the start.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import androidx.compose.material3.Text
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun CustomFieldTextView(title: String, content: String) {
    CustomFieldTitleWithContent(title) {
        // A value longer than two lines is cut off and ends with an ellipsis, so the field never
        // grows taller than two lines of text.
        Text(
            text = content,
            style = AppColors.contentTextStyle(),
            color = AppTheme.colors.textColor,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            maxLines = 2,
        )
    }
}

@Preview
@Composable
private fun CustomFieldTextViewPreview() {
    contentInAppThemeForPreview(content = CustomFieldTextViewLambdas.previewLambda)
}
