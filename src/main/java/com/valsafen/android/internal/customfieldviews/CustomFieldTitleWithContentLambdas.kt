/*
 * Composable lambdas for the title-with-content view: a themed text lambda fills its content slot,
 * and the preview lambda wraps that in a Surface.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

object CustomFieldTitleWithContentLambdas {
    /**
     * Colour comes from the current theme; text past three lines ends with an ellipsis.
     */
    val contentLambda: @Composable () -> Unit = {
        Text(
            text = "content",
            color = AppTheme.colors.contentText,
            style = AppColors.body,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }

    /**
     * Passes the lambda itself as the content slot.
     */
    val titleLambda: @Composable () -> Unit = {
        CustomFieldTitleWithContent(
            title = "Title",
            content = contentLambda,
        )
    }

    val previewLambda: @Composable () -> Unit = {
        Surface(content = titleLambda)
    }
}
