/*
 * Renders a titled custom field whose body is an AnnotatedString, placed inside
 * CustomFieldTitleWithContent and drawn in the app theme's text color and style, with a preview
 * that shows sample content in the preview theme.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

@Composable
fun displayAnnotatedString(
    title: String,
    annotatedString: AnnotatedString,
) {
    CustomFieldTitleWithContent(title) {
        // Passing the AnnotatedString keeps its own span styles, which take precedence where they
        // are set.
        Text(
            text = annotatedString,
            color = AppTheme.colors.text,
            style = AppColors.textStyle(),
        )
    }
}

@Composable
@Preview
private fun annotatedStringPreview() {
    contentInAppThemeForPreview {
        annotatedStringPreviewContent()
    }
}

private const val bulletSeparator = "\u2022\t"
