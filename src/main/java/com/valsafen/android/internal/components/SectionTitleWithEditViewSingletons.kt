/*
 * Holds fixed composable lambdas that render SectionTitleWithEditView in two states, each wrapped
 * in a Surface by the lambda after it. `lambda-1` uses the title "About Me" with the edit text
 * hidden, and `lambda-3` uses "Custom field" with it shown.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.layout.p0
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.l4.Composable

object SectionTitleWithEditViewSingletons {
    /**
     * onEditClick does nothing here, so tapping edit in these samples has no effect.
     */
    val `lambda-1`: @Composable () -> Unit  = {
        SectionTitleWithEditView(p0.h(
            Modifier, 0.0f, 1, null
        ), title = "About Me", showEditText = false, onEditClick = { Unit })
    }

    val `lambda-2`: @Composable () -> Unit = {
        Surface(content = `lambda-1`)
    }
    val `lambda-3`: @Composable () -> Unit  = {
        SectionTitleWithEditView(p0.h(
            Modifier, 0.0f, 1, null
        ), title = "Custom field", showEditText = true, onEditClick = { Unit })
    }

    val `lambda-4`: @Composable () -> Unit = {
        Surface(content = `lambda-3`)
    }
}
