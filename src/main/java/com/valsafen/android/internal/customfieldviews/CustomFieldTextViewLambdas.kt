/*
 * Composable lambdas rendering the text field view with a fixed title and multi-line content,
 * directly and inside a Surface.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object CustomFieldTextViewLambdas {
    val textLambda: @Composable () -> Unit = {
        CustomFieldTextView(
            title = "Biography",
            content = "Passionate entrepreneur and visionary leader.\n" +
                "Passionate entrepreneur and visionary leader. \n" +
                "Passionate entrepreneur and visionary leader.",
        )
    }

    val previewLambda: @Composable () -> Unit = {
        Surface(content = textLambda)
    }
}
