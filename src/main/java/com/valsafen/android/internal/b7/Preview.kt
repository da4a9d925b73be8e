package com.valsafen.android.internal.b7

/** Compose's preview annotation under the names the form files use. */
typealias Preview = androidx.compose.ui.tooling.preview.Preview
typealias c = androidx.compose.ui.tooling.preview.Preview
