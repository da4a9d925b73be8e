/*
 * Renders a vertical form of questions and routes each answer change back to the caller, tagged
 * with the id of the question it came from. QuestionList checks each entry's kind and hands it to
 * the matching component, binding the question id into a smaller callback that the component
 * calls. A pointer handler on the enclosing column clears keyboard focus when a tap completes
 * anywhere in the list. A private preview renders the list from a fixed sample state.
 */
package com.valsafen.android.internal.form

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview as contentInThemeForPreview
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentSetOf
import com.valsafen.android.internal.theme.AppSpacing

/**
 * Callers get the question id first, then the component's values. For example, toggling option "g"
 * in question "q2" arrives as onMultiSelectChecked("q2", "g", checked).
 */
@Composable
fun QuestionList(
    questions: ImmutableList<Question>,
    onMultiSelectChecked: (String, String, Boolean) -> Unit,
    onSingleOptionSelect: (String, String) -> Unit,
    onTextChange: (String, String) -> Unit,
) {
    // Read once during composition so the pointer handler below can call it from inside its
    // gesture loop.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier.pointerInput(Unit){
            // Clear focus on any tap inside the list, observed before children consume it
            awaitEachGesture {
                // The Initial pass lets this parent see the down and up events before its children
                // do, and nothing here consumes them. Text fields and options inside the list
                // still receive the same tap.
                awaitFirstDown(pass = PointerEventPass.Initial)
                // This returns null when the gesture is cancelled rather than lifted, so a
                // cancelled gesture leaves focus where it was.
                waitForUpOrCancellation(PointerEventPass.Initial) ?.also{
                    focusManager.clearFocus()
                }
            }
        },
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        questions.forEach { question ->
            when (question) {
                is Question.MultiSelect -> {
                    // Keyed on the question and the outer callback, so the child gets the same
                    // lambda instance across recompositions until either of them changes. A stale
                    // id is never captured because a new question value creates a new lambda.
                    val onChecked = remember(question, onMultiSelectChecked) { { optionId: String, checked: Boolean -> onMultiSelectChecked(question.id, optionId, checked) } }
                    MultiSelectQuestionComponent(question.label, question.options, question.selectedIds, onChecked )
                }
                is Question.SingleSelect -> {
                    // This uses the same keyed-remember pattern as the multi-select case, binding
                    // the question id in front of the selected option id.
                    val onOptionSelect = remember(question, onSingleOptionSelect) { { optionId: String -> onSingleOptionSelect(question.id, optionId) } }
                    SingleSelectQuestion(question.label, question.options, question.selectedId, onClicked = onOptionSelect)
                }
                is Question.Text -> {
                    // Binds the question id in front of the new text, and is rebuilt whenever the
                    // question or onTextChange changes.
                    val onText = remember(question, onTextChange) { { text: String -> onTextChange(question.id, text) } }
                    // A question with a null maxLength falls back to a limit of 1000 characters.
                    TextQuestionWithLimitComponent(
                        label = question.label,
                        content = question.content,
                        hint = question.hint,
                        maxLength = question.maxLength ?: 1000,
                        onTextChanged = onText,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun QuestionListPreview() {
    contentInThemeForPreview {
        // The callbacks below ignore every event, so this state never changes and the preview
        // always shows the initial sample.
        val state by remember { mutableStateOf(initialSurveyState) }
        return@contentInThemeForPreview QuestionList(
            questions = state.questions,
            onTextChange = { _, _ ->
            },
            onMultiSelectChecked = { _, _, _ -> },
            onSingleOptionSelect = { _, _ -> }
        )
    }
}

/**
 * The getter builds a new SurveyState on every read, but the remember call in the preview keeps
 * the first one it gets.
 */
private val initialSurveyState: SurveyState
    get() {
        // The sample covers each question kind handled above: a single-select with nothing chosen,
        // a multi-select with "g" preselected, and an empty text answer limited to 1000
        // characters.
        return SurveyState(
            questions = contactItemsOf(
                Question.SingleSelect(
                    id = "q1",
                    selectedId = null,
                    label = "What is your favorite color?",
                    options = contactItemsOf(
                        SelectOption(
                            optionId = "r",
                            label = "Red",
                        ),
                        SelectOption(
                            optionId = "g",
                            label = "Green",
                        ),
                        SelectOption(
                            optionId = "b",
                            label = "Blue",
                        )
                    )
                ),
                Question.MultiSelect(
                    id = "q2",
                    selectedIds = persistentSetOf("g"),
                    label = "Q2 multiselect label",
                    options = contactItemsOf(
                        SelectOption(
                            optionId = "r",
                            label = "Red",
                        ),
                        SelectOption(
                            optionId = "g",
                            label = "Green",
                        ),
                        SelectOption(
                            optionId = "b",
                            label = "Blue",
                        )
                    )
                ),
                Question.Text(
                    id = "q3",
                    label = "Describe your experience:",
                    hint = "Write your answer here",
                    content = "",
                    maxLength = 1000
                )
            )
        )
    }
