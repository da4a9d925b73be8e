package com.valsafen.android.internal.i6

// Compose text types under their minified names.
typealias e = androidx.compose.ui.text.AnnotatedString
typealias j0 = androidx.compose.ui.text.SpanStyle
