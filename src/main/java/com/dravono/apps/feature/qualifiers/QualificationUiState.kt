package com.dravono.apps.feature.qualifiers

import com.valsafen.android.internal.event.EventRef
import com.valsafen.android.internal.form.Question
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import kotlinx.collections.immutable.ImmutableList

/** Which event the form opens for: a given one, or the one the app picks from the connection's events. */
sealed class EventSelection : android.os.Parcelable {
    @kotlinx.parcelize.Parcelize
    data class Selected(val id: String) : EventSelection()

    @kotlinx.parcelize.Parcelize
    data object Auto : EventSelection()
}

/** The form screen: loading, a load error, or the loaded form. */
sealed class QualificationUiState {
    data object Loading : QualificationUiState()
    data class Error(val message: String) : QualificationUiState()
    data class Loaded(
        val selectedEvent: EventState,
        val selectedExhibitor: ExhibitorState,
        val isEmptyState: Boolean,
        val questions: ImmutableList<Question>,
        val profileData: ContactInfo,
        val hasAnswers: Boolean,
        val submitState: SubmitState,
        val error: String? = null,
    ) : QualificationUiState() {
        /** The reset action is offered once something is answered. */
        val showReset: Boolean get() = hasAnswers
    }
}

enum class SubmitState { Idle, Unavailable, Submitting }

/** One-off steps the screen carries out for the view model. */
sealed class QualificationEffect {
    data object Idle : QualificationEffect()
    data class ShowEventPicker(val ids: List<EventRef>) : QualificationEffect()
    data class ShowExhibitorPicker(val ids: List<SimpleExhibitorInfo>) : QualificationEffect()
    data class OpenFormCreationLink(val url: String) : QualificationEffect()
    data object Saved : QualificationEffect()
}
