/*
 * Connects the qualification view model to the form's drawing. FormContent maps the screen state
 * QualificationUiState.Loaded onto the drawing state QualificationFormUiState.Loaded. It passes
 * each callback through to LoadedStateQualification under that composable's parameter names. The
 * extension members at the end give the view model's members the names the screen binds, and each
 * one simply delegates with no logic of its own.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.runtime.Composable

/** The loaded form: the view model's state drawn by LoadedStateQualification. */
@Composable
internal fun FormContent(
    state: QualificationUiState.Loaded,
    onMultiSelectChecked: (String, String, Boolean) -> Unit,
    onSingleSelectChecked: (String, String) -> Unit,
    onTextFieldChange: (String, String) -> Unit,
    onSaveForm: () -> Unit,
    onChangeExhibitor: () -> Unit,
    onCreateForm: () -> Unit,
    onChangeEvent: () -> Unit,
) {
    // Only these fields reach the drawing state: the screen state's error and hasAnswers are not
    // carried over, and isEmptyState arrives as hasNoForm.
    LoadedStateQualification(
        state = QualificationFormUiState.Loaded(
            event = state.selectedEvent,
            exhibitor = state.selectedExhibitor,
            profile = state.profileData,
            hasNoForm = state.isEmptyState,
            questions = state.questions,
            isSaving = state.submitState == SubmitState.Submitting,
            buttonState = when (state.submitState) {
                // The when covers all three SubmitState values, so a new SubmitState value will
                // not compile until it is mapped here. Submitting both sets isSaving and turns the
                // button into a spinner.
                SubmitState.Idle -> RangeMinKeys.Visible
                SubmitState.Submitting -> RangeMinKeys.Loading
                SubmitState.Unavailable -> RangeMinKeys.Hidden
            },
        ),
        onMultiSelectChecked = onMultiSelectChecked,
        onSingleOptionSelect = onSingleSelectChecked,
        onTextChange = onTextFieldChange,
        onSaveFormPressed = onSaveForm,
        onExhibitorChangePressed = onChangeExhibitor,
        onEventChangePressed = onChangeEvent,
        onCreateFormClick = onCreateForm,
    )
}

/** The view model's actions under the names the screen binds. */
internal val QualificationFormViewModel.uiState get() = state
internal fun QualificationFormViewModel.onReset() = clearAnswers()
internal fun QualificationFormViewModel.retry() = reloadForm()
internal fun QualificationFormViewModel.onMultiSelectChecked(questionId: String, optionId: String, checked: Boolean) =
    onOptionToggled(questionId, optionId, checked)
internal fun QualificationFormViewModel.onSingleSelectChecked(questionId: String, optionId: String) =
    onOptionSelected(questionId, optionId)
internal fun QualificationFormViewModel.onTextFieldChange(questionId: String, text: String) = onTextAnswered(questionId, text)
internal fun QualificationFormViewModel.onChangeExhibitor() = onExhibitorPickerClicked()
internal fun QualificationFormViewModel.onChangeEvent() = onEventPickerClicked()
