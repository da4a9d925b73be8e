package com.valsafen.android.internal.components

import androidx.compose.runtime.Composable
import com.valsafen.android.internal.coloring.AppColoring

/** The app theme in the screen's coloring, the default one until the screen has one. */
@Composable
fun b(coloring: AppColoring?, content: @Composable () -> Unit) =
    contentInAppTheme(coloring = coloring ?: AppColoring.DEFAULT, content = content)
