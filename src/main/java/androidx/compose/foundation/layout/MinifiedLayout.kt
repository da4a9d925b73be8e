package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

// Compose layout modifiers under the minified names the code imports.
fun Modifier.h(): Modifier = fillMaxWidth()
