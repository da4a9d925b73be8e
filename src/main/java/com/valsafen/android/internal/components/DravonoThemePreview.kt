package com.valsafen.android.internal.components

import androidx.compose.runtime.Composable

/** contentInAppThemeForPreview under the name the upcoming-meetings previews use. */
@Composable
fun contentInDravonoThemeForPreview(content: @Composable () -> Unit) = contentInAppThemeForPreview(content = content)

/** contentInAppThemeForPreview under the name the person info previews use. */
@Composable
fun AppPreviewTheme(content: @Composable () -> Unit) = contentInAppThemeForPreview(content = content)
