package com.valsafen.android.internal.f6

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Compose's stringResource under its minified name.
@Composable
fun d(@StringRes id: Int): String = stringResource(id)
