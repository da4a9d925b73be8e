package com.valsafen.android.internal.v6

// Compose's TextDecoration under its minified name.
typealias k = androidx.compose.ui.text.style.TextDecoration
