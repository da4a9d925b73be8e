/*
 * Holds composable lambdas for previewing TextQuestionWithLimitComponent. preview wraps
 * previewContent in a Surface.
 */
package com.valsafen.android.internal.form

import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.l4.Composable
import com.valsafen.android.internal.l4.getValue
import com.valsafen.android.internal.l4.mutableStateOf
import com.valsafen.android.internal.l4.remember
import com.valsafen.android.internal.l4.setValue

object TextQuestionSingletons {
  /**
   * The text sits in remember/mutableStateOf state. The callback replaces it on every change, so
   * the component shows the latest input.
   */
  val previewContent: @Composable () -> Unit = {
    var content by remember { mutableStateOf("example content") }
    TextQuestionWithLimitComponent(
      content,
      "text test label",
      "hint is here",
      4
    ) { content = it }
  }

  val preview: @Composable () -> Unit = {
    Surface(content = previewContent)
  }
}
