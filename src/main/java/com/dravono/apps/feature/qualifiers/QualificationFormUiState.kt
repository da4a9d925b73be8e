package com.dravono.apps.feature.qualifiers

import com.valsafen.android.internal.form.Question
import com.valsafen.android.internal.model.ContactInfo
import kotlinx.collections.immutable.ImmutableList

/** What the loaded form draws. */
sealed class QualificationFormUiState {
    data class Loaded(
        val event: EventState,
        val exhibitor: ExhibitorState,
        val profile: ContactInfo,
        val hasNoForm: Boolean,
        val questions: ImmutableList<Question>,
        val isSaving: Boolean,
        val buttonState: RangeMinKeys,
    ) : QualificationFormUiState()
}

/** The save button: not there, a spinner while saving, or shown. */
enum class RangeMinKeys { Hidden, Loading, Visible }
