package com.valsafen.android.internal.components

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule

/** Shows the content in a ComposeView that replaces the activity's own content. */
fun AndroidComposeTestRule<*, out ComponentActivity>.show(content: @Composable () -> Unit) = runOnUiThread {
    activity.setContentView(ComposeView(activity).apply { setContent(content) })
}
