package com.valsafen.android.internal.components

import androidx.compose.runtime.Composable
import com.valsafen.android.internal.theme.Coloring

/** The content in the app theme painted in the given colours. */
@Composable
fun contentInDravonoTheme(coloring: Coloring, content: @Composable () -> Unit) = contentInAppTheme(coloring = coloring, content = content)
