package com.valsafen.android.internal.b7

// Compose tooling preview annotations under their minified names.
typealias f = androidx.compose.ui.tooling.preview.Preview
typealias i = androidx.compose.ui.tooling.preview.PreviewLightDark
