package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Compose's padding under the minified name the upcoming-meetings description imports.
fun Modifier.o(start: Dp, top: Dp, end: Dp): Modifier = padding(start = start, top = top, end = end)
