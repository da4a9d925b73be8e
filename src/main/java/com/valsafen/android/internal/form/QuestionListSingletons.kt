/*
 * Provides composable samples of a question list with one multi-select, one single-select and two
 * text questions. Each answer lives in remembered local state, and the single-select value starts
 * at null. The list is rebuilt from that state on every composition, and the three callbacks write
 * user input back into it, which triggers recomposition. The second sample wraps the first in a
 * Surface.
 */
package com.valsafen.android.internal.form

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

object QuestionListSingletons {
    // Sample question list with one question of each kind, backed by local state.
    @JvmField
    var lambda1: @Composable () -> Unit = {
        var textContent1 by remember { mutableStateOf("") }
        var textContent2 by remember { mutableStateOf("") }
        var selectedFieldValue by remember { mutableStateOf<String?>(null) }
        val selectedIds = remember { mutableStateListOf("idas", "idas3") }
        QuestionList(
            listOf(
                QuestionItem.MultiSelect("1", "example multi question", listOf(ChoiceOption("idas", "Lead"), ChoiceOption("idas3", "Existing")).toImmutableList(), selectedIds.toImmutableSet()),
                QuestionItem.SingleSelect("2", "single select", listOf(ChoiceOption("idas", "Lead"), ChoiceOption("idas3", "test1")).toImmutableList(), selectedFieldValue),
                QuestionItem.TextQuestion("1", "example single select question", "example hint", textContent1, 125),
                QuestionItem.TextQuestion("2", "example single select question", "example hint", textContent2, null),
            ).toImmutableList(),
            remember<(String, String, Boolean) -> Unit> {
                { _, optionIdentifier, isSelected ->
                    if (isSelected) {
                        // The question id is ignored, so every multi-select question would share
                        // this one selection list.
                        selectedIds.add(optionIdentifier)
                    } else {
                        selectedIds.remove(optionIdentifier)
                    }
                }
            },
            remember<(String, String) -> Unit> {
                { _, selectedValue ->
                    selectedFieldValue = selectedValue
                }
            },
            remember<(String, String) -> Unit> {
                { questionId, text ->
                    if (questionId == "1") {
                        // Text questions are told apart only by id. The multi-select and
                        // single-select items reuse ids 1 and 2, but they report through other
                        // callbacks, so they never reach this branch.
                        textContent1 = text
                    } else if (questionId == "2") {
                        // Any other id matches neither branch, so its text is dropped.
                        textContent2 = text
                    }
                }
            },
        )
    }

    /**
     * Returns the current field value; lambda2 calls this during composition, so it picks up any
     * reassignment of lambda1.
     */
    fun getLambda1(): @Composable () -> Unit {
        return lambda1
    }

    // Shows lambda1 inside a Surface.
    @JvmField
    var lambda2: @Composable () -> Unit = {
        Surface(content = getLambda1())
    }

    fun getLambda2(): @Composable () -> Unit {
        return lambda2
    }
}
