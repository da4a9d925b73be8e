package com.valsafen.android.internal.d7

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Compose's Int.sp under its minified name.
fun Int.l(): TextUnit = sp
