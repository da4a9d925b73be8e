/*
 * Renders one person row in a RecyclerView by hosting Compose content inside the holder's
 * ComposeView. Each bind call sets new content: it wraps PersonRowContentView in the app theme
 * built from the given coloring and passes along the holder's click callback. PersonRowContentView
 * stacks the person's basic details, an optional info block, and then either a divider or a small
 * spacer. The preview functions render the same content with sample data inside the preview theme.
 */
package com.valsafen.android.internal.person

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.coloring.Coloring
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.databinding.PersonRowBinding
import com.valsafen.android.internal.model.PersonDetailsWithPeopleViewFeaturedCard
import com.valsafen.android.internal.model.PersonSummary
import com.valsafen.android.internal.personinfo.RenderPersonInfo
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.ui.R

/**
 * The click callback is fixed when the holder is built, so every item later bound to this holder
 * reports clicks through the same function.
 */
internal class PersonRowComposeViewHolder(
    val binding: PersonRowBinding,
    private val onSinglePersonClicked: (PersonSummary) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        personDetailsWithPeopleViewFeaturedCard: PersonDetailsWithPeopleViewFeaturedCard,
        coloring: Coloring,
        showVerticalDivider: Boolean,
    ) {
        // setContent replaces whatever composition the view held before, so a recycled holder
        // shows only the item from its latest bind.
        binding.composeView.setContent {
            contentInAppTheme(coloring = coloring) {
                PersonRowContentView(
                    personDetailsWithPeopleViewFeaturedCard = personDetailsWithPeopleViewFeaturedCard,
                    showVerticalDivider = showVerticalDivider,
                    onClicked = onSinglePersonClicked,
                )
            }
        }
    }
}

@Composable
private fun VerticalDivider(modifier: Modifier) {
    // Draws a full-width line whose height comes from divider_height, filled with the theme's
    // divider color; the caller's modifier is applied first, so its start padding shortens the
    // line from the left.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.divider_height))
            .background(
                color = AppTheme.colors.divider
            ),
    )
}

@Composable
private fun PersonRowContentView(
    personDetailsWithPeopleViewFeaturedCard: PersonDetailsWithPeopleViewFeaturedCard,
    showVerticalDivider: Boolean,
    onClicked: (PersonSummary) -> Unit,
) {
    val personSummary = personDetailsWithPeopleViewFeaturedCard.personSummary()
    // remember keeps one interaction source across recompositions, so the ripple's pressed state
    // is not reset mid-press.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the tappable and rippling area includes the top padding.
    // The click lambda calls personSummary() again at click time instead of reusing the value read
    // above.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(),
                onClick = { onClicked(personDetailsWithPeopleViewFeaturedCard.personSummary()) }
            )
            .padding(top = AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
    ) {
        // Contact info is taken from the summary, while name data and status are passed as
        // separate fields.
        PersonBasicDetails(
            person = personSummary.data,
            status = personSummary.status,
            contactInfo = personSummary.contactInfo(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = AppSpacing.medium, end = AppSpacing.medium),
        )

        // The info block is composed only when its state has content; when it is skipped, spacedBy
        // adds no gap for it because spacing goes only between children that are present.
        if (personDetailsWithPeopleViewFeaturedCard.personInfoState().hasContent()) {
            RenderPersonInfo(
                peopleViewFeaturedCard = personDetailsWithPeopleViewFeaturedCard.personInfoState(),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.person_row_content_start),
                    end = AppSpacing.medium
                ),
            )
        }

        // Both branches come after a medium gap from spacedBy. The divider is inset by
        // person_row_content_start, the same start inset as the info block, while the spacer adds
        // small bottom space instead.
        if (showVerticalDivider) {
            VerticalDivider(modifier = Modifier.padding(start = dimensionResource(id = R.dimen.person_row_content_start)))
        } else {
            Spacer(modifier = Modifier.height(height = AppSpacing.small))
        }
    }
}

/**
 * Renders the row with sample data and no divider, using the preview theme instead of a runtime
 * coloring.
 */
@Preview
@Composable
private fun PersonRowContentViewPreview() {
    contentInAppThemeForPreview() {
        PersonRowContentView(
            personDetailsWithPeopleViewFeaturedCard = PersonDetailsWithPeopleViewFeaturedCard.SUMMARY_SAMPLE_ONE,
            showVerticalDivider = false,
            onClicked = {}
        )
    }
}

@Preview
@Composable
private fun PersonRowContentViewPreview2() {
    contentInAppThemeForPreview() {
        PersonRowContentView(
            personDetailsWithPeopleViewFeaturedCard = PersonDetailsWithPeopleViewFeaturedCard.SUMMARY_SAMPLE_ONE,
            showVerticalDivider = false,
            onClicked = {}
        )
    }
}

@Preview
@Composable
private fun PersonRowContentViewPreview3() {
    contentInAppThemeForPreview() {
        PersonRowContentView(
            personDetailsWithPeopleViewFeaturedCard = PersonDetailsWithPeopleViewFeaturedCard.SUMMARY_SAMPLE_ONE,
            showVerticalDivider = false,
            onClicked = {}
        )
    }
}
