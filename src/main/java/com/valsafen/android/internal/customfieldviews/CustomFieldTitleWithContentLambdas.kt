package com.valsafen.android.internal.customfieldviews

import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.g4.Text
import com.valsafen.android.internal.l4.Composable
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.v6.TextAlign
import com.valsafen.android.internal.v6.TextOverflow

object CustomFieldTitleWithContentLambdas {
    /**
     * Text is capped at three lines; the overflow setting governs anything longer.
     */
    val contentLambda: @Composable () -> Unit = {
        Text(
            text = "content",
            color = AppTheme.colors.contentText,
            style = AppColors.body,
            textAlign = TextAlign.f,
            overflow = TextOverflow.c,
            maxLines = 3,
        )
    }

    /**
     * contentLambda is passed as the composable content shown with the title.
     */
    val titleLambda: @Composable () -> Unit = {
        CustomFieldTitleWithContent(
            title = "Title",
            content = contentLambda,
        )
    }

    /**
     * Wraps titleLambda in a Surface, so the title and its content render together.
     */
    val previewLambda: @Composable () -> Unit = {
        Surface(content = titleLambda)
    }
}
