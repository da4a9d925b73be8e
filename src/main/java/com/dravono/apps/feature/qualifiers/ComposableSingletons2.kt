/*
 * Supplies two fixed composable lambdas that draw the loaded qualification screen from hard-coded
 * sample state. lambda1 builds a QualificationState and passes it to LoadedStateQualification.
 * Every callback it passes ignores its arguments, so the screen renders but no tap has any effect.
 * lambda2 reuses lambda1 as the content of a Material Surface, so the same sample is drawn over a
 * Surface background.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravono.apps.feature.qualifiers.FavoriteState.RemoveFromFavorites
import com.dravono.apps.feature.qualifiers.QualificationUiState.QualificationState
import com.valsafen.android.internal.qualification.QualificationOption
import com.valsafen.android.internal.qualification.QuestionType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

internal object ComposableSingletons2 {

    /**
     * The event slot is Hide while the exhibitor slot is Show. The question list holds one of each
     * of the three QuestionType variants: a multi-select with an empty suggested-answer set, a
     * single-select with a null answer, and a text field that starts with text and a maxLength of
     * 44. The two unnamed Boolean arguments are passed by position, so their order must match the
     * QualificationState constructor.
     */
    val lambda1: @Composable () -> Unit = {
        LoadedStateQualification(
            state = QualificationState(
                loadableEvent = EventState.Hide,
                loadableExhibitor = ExhibitorState.Show(
                    exhibitor = getExhibitorPreviewState()
                ),
                contactInfo = getContactInfoPreviewState(),
                false,
                questions = listOf(
                    QuestionType.MultiSelect(
                        id = "1",
                        text = "example multi question",
                        options = listOf(
                            QualificationOption("idas", "Lead"),
                            QualificationOption("idas2", "Parner"),
                            QualificationOption("idas3", "Existing client")
                        ).toImmutableList(),
                        suggestedAnswers = emptyList<QualificationOption>().toImmutableSet()
                    ),
                    QuestionType.SingleSelect(
                        id = "2",
                        text = "example single select question",
                        options = listOf(
                            QualificationOption("idas", "Lead"),
                            QualificationOption("idas2", "Parner"),
                            QualificationOption("idas3", "Existing client")
                        ).toImmutableList(),
                        answer = null
                    ),
                    QuestionType.TextField(
                        id = "2",
                        text = "example single select question",
                        answer = "example hint",
                        placeholder = "dsadas",
                        maxLength = 44
                    ),
                ).toImmutableList(),
                true,
                isFavorite = RemoveFromFavorites
            ),
            onFavoriteClick = { _,_,_ ->},
            onExhibitorClick = {_, _ ->},
            onActionClick = { _, _ ->},
            onQualifierBtnClick = {},
            onEventChangePressed = {},
            onAddContactInfoClick = {},
            onEditQuestionsClick = {}
        )
    }

    /**
     * Surface takes lambda1 directly as its content, so both lambdas draw the same state.
     */
    val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }
}
