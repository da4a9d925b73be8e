/*
 * Holds two composable lambdas for previewing SingleSelectQuestion with three fixed ChoiceOption
 * entries. preview wraps previewContent in a Surface. previewContent keeps the current selection
 * in remember/mutableStateOf and passes it back to the question.
 */
package com.valsafen.android.internal.form

import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.l4.Composable
import com.valsafen.android.internal.l4.getValue
import com.valsafen.android.internal.l4.mutableStateOf
import com.valsafen.android.internal.l4.remember
import com.valsafen.android.internal.l4.setValue
import com.valsafen.android.internal.ru0.toImmutableList

object SingleSelectQuestionSingletons {
  /**
   * The selection starts as "idas", the first option's first value. The trailing lambda stores
   * each reported value, so picking another option recomposes with it selected.
   */
  val previewContent: @Composable () -> Unit = {
    var selectedValue by remember { mutableStateOf("idas") }
    SingleSelectQuestion(
      "Type",
      listOf(
        ChoiceOption(
          "idas",
          "Lead"
        ),
        ChoiceOption(
          "idas2",
          "Parner"
        ),
        ChoiceOption(
          "idas3",
          "Existing client"
        )
      ).toImmutableList(),
      selectedValue
    ) { selectedValue = it }
  }

  val preview: @Composable () -> Unit = {
    Surface(content = previewContent)
  }
}
