/*
 * Shows the loaded qualification form screen as one column that scrolls vertically and moves up
 * when the keyboard opens. LoadedStateQualification reads a QualificationFormUiState.Loaded and
 * stacks its sections in a fixed order: event, exhibitor row, profile details, a prompt when there
 * is no form, the question list, and the save area. Each section is chosen from one field of that
 * state. The screen keeps no state of its own and passes every user action to a callback supplied
 * by the caller. Private helpers draw single sections, and preview functions render fixed sample
 * data in the IDE.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.buttons.FilledButtonMedium
import com.valsafen.android.internal.buttons.outlinedButtonMedium
import com.valsafen.android.internal.components.ExhibitorDetailsViewWithIcon
import com.valsafen.android.internal.components.ProfileDetailsViewWithIcon
import com.valsafen.android.internal.components.TextActionButton
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.event.EventDetails
import com.valsafen.android.internal.form.FieldLabel
import com.valsafen.android.internal.form.QuestionList
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.model.ExhibitorDetails
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import kotlinx.collections.immutable.toImmutableList

/**
 * Maps the three RangeMinKeys values to UI. Hidden draws nothing, Loading draws a centred spinner,
 * and Visible draws the save button. The caller's ColumnScope is passed in explicitly because
 * align(Alignment.CenterHorizontally) can only be called inside a ColumnScope receiver.
 */
@Composable
private fun ButtonFormComponent(
    scope: ColumnScope,
    buttonState: RangeMinKeys,
    onClickListener: () -> Unit
) {
    when (buttonState) {
        RangeMinKeys.Hidden -> Unit
        RangeMinKeys.Loading -> CircularProgressIndicator(
            modifier = scope.run {
                Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
                    .size(AppSpacing.indicatorSize)
                    .padding(AppSpacing.indicatorPadding)
            },
            color = AppTheme.colors.primary
        )
        // The button fills the width inside a 16dp margin, and each tap calls onClickListener
        // once.
        RangeMinKeys.Visible -> FilledButtonMedium(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            onClick = onClickListener,
            text = stringResource(R.string.save_form)
        )
    }
}

/**
 * Each of these previews wraps the component in a Column, because it needs a ColumnScope to
 * receive.
 */
@Preview
@Composable
private fun ButtonFormComponentHidePreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ButtonFormComponent(
            scope = this,
            buttonState = RangeMinKeys.Hidden,
            onClickListener = {}
        )
    }
}

@Preview
@Composable
private fun ButtonFormComponentLoadingPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ButtonFormComponent(
            scope = this,
            buttonState = RangeMinKeys.Loading,
            onClickListener = {}
        )
    }
}

@Preview
@Composable
private fun ButtonFormComponentVisiblePreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ButtonFormComponent(
            scope = this,
            buttonState = RangeMinKeys.Visible,
            onClickListener = {}
        )
    }
}

@Composable
private fun ExhibitorComponent(
    exhibitorState: ExhibitorState,
    onExhibitorChangePressed: () -> Unit
) {
    // Only the Show case draws anything, so any other ExhibitorState value leaves this section
    // empty and adds no divider.
    if (exhibitorState != ExhibitorState.Hide) {
        if (exhibitorState is ExhibitorState.Show) {
            // The interaction source is remembered so the same instance survives recomposition and
            // the ripple stays tied to this row.
            val interactionSource = remember { MutableInteractionSource() }

            // The whole row and its trailing text button both call onExhibitorChangePressed.
            // Clickable comes before padding, so the padded area is also tappable. The row has no
            // end padding, because the trailing button adds its own 16dp at the end.
            ExhibitorDetailsViewWithIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(color = Color.Black),
                        enabled = true,
                        onClick = onExhibitorChangePressed
                    )
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                details = exhibitorState.exhibitor
            ) {
                TextActionButton(
                    modifier = Modifier.padding(end = 16.dp),
                    text = stringResource(R.string.change_exhibitor),
                    color = AppTheme.colors.icon,
                    onClick = onExhibitorChangePressed
                )
            }
            // A full-width divider that uses the divider_height dimension. It is drawn only under
            // a shown exhibitor.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.divider_height))
                    .background(AppTheme.colors.divider)
            )
        }
    }
}

/**
 * This is an expression body that returns the Column directly. imePadding is applied before
 * verticalScroll, so the scrollable area shrinks above the soft keyboard and fields near the
 * bottom can still be scrolled into view.
 */
@Composable
fun LoadedStateQualification(
    state: QualificationFormUiState.Loaded,
    onMultiSelectChecked: (String, String, Boolean) -> Unit,
    onSingleOptionSelect: (String, String) -> Unit,
    onTextChange: (String, String) -> Unit,
    onSaveFormPressed: () -> Unit,
    onExhibitorChangePressed: () -> Unit,
    onEventChangePressed: () -> Unit,
    onCreateFormClick: () -> Unit
) = Column(modifier = Modifier
    .imePadding()
    .verticalScroll(rememberScrollState())
) {
    EventComponent(
        eventState = state.event,
        onEventChangePressed = onEventChangePressed
    )
    ExhibitorComponent(state.exhibitor, onExhibitorChangePressed)
    ProfileDetailsViewWithIcon(
        modifier = Modifier.padding(16.dp),
        profileData = state.profile
    )
    // hasNoForm and questions are checked independently, so if both are set, the no-form prompt
    // and the question list appear together.
    if (state.hasNoForm) {
        NoFormComponent(
            onCreateFormClick = onCreateFormClick
        )
    }
    // The question list is skipped completely when there are no questions, so it adds no empty
    // space.
    if (state.questions.isNotEmpty()) {
        QuestionList(
            questions = state.questions,
            onMultiSelectChecked = onMultiSelectChecked,
            onSingleOptionSelect = onSingleOptionSelect,
            onTextChange = onTextChange
        )
    }
    // this is the Column's own scope, which lets a Loading state centre its spinner.
    ButtonFormComponent(
        this, state.buttonState,
        onClickListener = onSaveFormPressed
    )
}

/**
 * Sample case with a form present, no questions and a visible save button, shown inside the app
 * theme wrapper.
 */
@Preview
@Composable
private fun LoadedStateQualificationPreview() {
    contentInAppThemeForPreview {
        Column {
            LoadedStateQualification(
                state = QualificationFormUiState.Loaded(
                    event = EventState.Show(getEventPreviewState()),
                    exhibitor = ExhibitorState.Show(getExhibitorPreviewState()),
                    profile = getProfilePreviewState(),
                    hasNoForm = false,
                    questions = emptyList<Nothing>().toImmutableList(),
                    isSaving = false,
                    buttonState = RangeMinKeys.Visible
                ),
                onMultiSelectChecked = { _, _, _ -> },
                onSingleOptionSelect = { _, _ -> },
                onTextChange = { _, _ -> },
                onSaveFormPressed = {},
                onExhibitorChangePressed = {},
                onEventChangePressed = {},
                onCreateFormClick = {}
            )
        }
    }
}

/**
 * Sample case for a missing form with the save area hidden. It is rendered without the theme
 * wrapper.
 */
@Preview
@Composable
private fun LoadedStateQualificationPreview2() {
    LoadedStateQualification(
        state = QualificationFormUiState.Loaded(
            event = EventState.Show(getEventPreviewState()),
            exhibitor = ExhibitorState.Show(getExhibitorPreviewState()),
            profile = getProfilePreviewState(),
            hasNoForm = true,
            questions = emptyList<Nothing>().toImmutableList(),
            isSaving = false,
            buttonState = RangeMinKeys.Hidden
        ),
        onMultiSelectChecked = { _, _, _ -> },
        onSingleOptionSelect = { _, _ -> },
        onTextChange = { _, _ -> },
        onSaveFormPressed = {},
        onExhibitorChangePressed = {},
        onEventChangePressed = {},
        onCreateFormClick = {}
    )
}

/**
 * The prompt shown when the loaded state has no form: a label, a description and an outlined
 * create button. Spacers of 8dp and 16dp separate them, and 16dp of horizontal padding lines it up
 * with the other sections.
 */
@Composable
private fun NoFormComponent(
    onCreateFormClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FieldLabel(
            text = stringResource(R.string.no_form_title),
            horizontalPadding = 0.dp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.no_form_description),
            style = AppColors.body
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Tapping this button only calls onCreateFormClick; creating the form is left to the
        // caller.
        outlinedButtonMedium(
            onClick = onCreateFormClick,
            text = stringResource(R.string.create_form),
            leadingIcon = R.drawable.ic_create_form
        )
    }
}

@Preview
@Composable
private fun NoFormComponentPreview() {
    NoFormComponent(
        onCreateFormClick = {}
    )
}

/**
 * Preview sample data shared within the module through internal visibility. Its arguments are
 * positional, so their order must match the EventDetails constructor.
 */
internal fun getEventPreviewState() = EventDetails(
    "Tesada",
    "sdaasdasd",
    null,
    "date",
    true
)

/**
 * Exhibitor sample data used only by the previews in this file, with one argument left null.
 */
private fun getExhibitorPreviewState() = ExhibitorDetails(
    "12",
    "exhibitor",
    "booth ex",
    "group",
    null
)

/**
 * Profile sample data used for ProfileDetailsViewWithIcon in the previews.
 */
private fun getProfilePreviewState() = ContactInfo(
    "Acme ",
    "Acme",
    "Acme Position",
    "Acme",
    null
)
