package com.valsafen.android.internal.o6

// Compose's FontWeight under its minified name.
typealias o0 = androidx.compose.ui.text.font.FontWeight
