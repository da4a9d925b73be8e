package com.valsafen.android.internal.customfieldviews

import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.l4.Composable

object CustomFieldTextViewLambdas {
    /**
     * One sentence repeated on three lines; the second line keeps a trailing space before its
     * newline.
     */
    val textLambda: @Composable () -> Unit = {
        CustomFieldTextView(
            title = "Biography",
            text = "Passionate entrepreneur and visionary leader.\n" +
                "Passionate entrepreneur and visionary leader. \n" +
                "Passionate entrepreneur and visionary leader.",
        )
    }

    /**
     * Same content as textLambda, drawn inside a Surface.
     */
    val previewLambda: @Composable () -> Unit = {
        Surface(content = textLambda)
    }
}
