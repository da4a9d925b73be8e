package com.valsafen.android.internal.k3

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

// Compose's ClickableText under its minified name: onClick gets the tapped character's offset.
@Suppress("DEPRECATION")
@Composable
fun b(text: AnnotatedString, modifier: Modifier, style: TextStyle, onClick: (Int) -> Unit) =
    ClickableText(text = text, modifier = modifier, style = style, onClick = onClick)
