package com.valsafen.android.internal.customfieldviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.g4.c
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.v6.j
import com.valsafen.android.internal.v6.t

/**
 * The content is not checked or trimmed here, so an empty string still renders the title.
 */
@Composable
fun CustomFieldTextView(title: String, content: String) {
    CustomFieldTitleWithContent(title) {
        // maxLines = 2 keeps a long value from growing the field; the overflow argument controls
        // how the cut shows.
        c(
            text = content,
            style = AppColors.contentTextStyle(),
            color = AppTheme.instance.colors().textColor(),
            overflow = t.b.c(),
            textAlign = j.b.f(),
            maxLines = 2,
        )
    }
}

@Preview
@Composable
private fun CustomFieldTextViewPreview() {
    contentInAppThemeForPreview(content = CustomFieldTextViewLambdas.getPreviewLambda())
}
