/*
 * Renders a person's profile details in Compose as a vertical stack of labelled sections.
 * RenderPersonInfo reads a PeopleViewFeaturedCard and emits a role row, its custom fields, details
 * and exhibitors, each only when it has content, so an all-empty card yields an empty column.
 * RenderCustomFields maps each visible custom field to a text or tag view, and tag lists pass
 * through trimListToLimit, which caps them at maxVisibleItems plus a localized overflow entry. The
 * preview functions exercise these paths with sample data.
 */
package com.valsafen.android.internal.personinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.AppPreviewTheme
import com.valsafen.android.internal.customfield.CustomField
import com.valsafen.android.internal.customfieldviews.CustomFieldTagsView
import com.valsafen.android.internal.customfieldviews.CustomFieldTextView
import com.valsafen.android.internal.featuredcard.PeopleViewFeaturedCard
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.ui.R

/**
 * Cap on tag entries shown before trimListToLimit collapses the rest; with 5, a 7-tag list shows 5
 * tags plus one overflow entry.
 */
private const val maxVisibleItems = 5
private const val exhibitorOneName = "Exhibitor One"
private const val exhibitorTwoName = "Exhibitor two"
private const val imageUrl = "https://cdn.pixabay.com/photo/2023/08/02/18/21/yoga-8165759_1280.jpg"

@Composable
fun RenderCustomFields(customFields: List<CustomField>) {
    // Fields render in list order; hidden ones are skipped entirely, so they take no space in the
    // parent column.
    customFields.forEach { customField ->
        if (customField.isVisible) {
            // Only the Text and Tags subtypes produce UI; any other CustomField subtype falls to
            // the empty else branch and renders nothing.
            when (customField) {
                is CustomField.Text -> {
                    // A null text value becomes an empty string, so the title still shows with
                    // blank content.
                    CustomFieldTextView(
                        title = customField.title,
                        content = customField.text.orEmpty()
                    )
                }

                is CustomField.Tags -> {
                    val descriptions = customField.values
                    // Tag lists longer than maxVisibleItems are shortened here, so
                    // CustomFieldTagsView receives at most maxVisibleItems + 1 entries.
                    val displayTags = descriptions.trimListToLimit()
                    CustomFieldTagsView(
                        title = customField.title,
                        items = displayTags
                    )
                }

                else -> {}
            }
        }
    }
}

@Composable
fun RenderPersonInfo(peopleViewFeaturedCard: PeopleViewFeaturedCard, modifier: Modifier = Modifier) {
    // Arrangement.spacedBy puts medium spacing only between sections that are actually emitted, so
    // skipped sections leave no gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium)
    ) {
        val roleName = peopleViewFeaturedCard.roleName
        // isNullOrBlank rejects null, empty and whitespace-only role names, so the role row is
        // omitted rather than shown with an empty value.
        if (!roleName.isNullOrBlank()) {
            CustomFieldTextView(
                title = stringResource(id = R.string.role_title),
                content = roleName,
            )
        }
        if (peopleViewFeaturedCard.customFields.isNotEmpty()) {
            RenderCustomFields(peopleViewFeaturedCard.customFields)
        }
        if (peopleViewFeaturedCard.details.isNotEmpty()) {
            DetailsView(peopleViewFeaturedCard.details)
        }
        // The section is gated on exhibitorsCount rather than on the size of the exhibitors list,
        // and both values are passed to ExhibitorsView.
        if (peopleViewFeaturedCard.exhibitorsCount != 0) {
            ExhibitorsView(peopleViewFeaturedCard.exhibitorsCount, peopleViewFeaturedCard.exhibitors)
        }
    }
}

@Preview
@Composable
private fun PreviewPersonInfo() {
    AppPreviewTheme {
        Column {
            // This card has no role, fields, details or exhibitors, so RenderPersonInfo below
            // emits nothing; the rows above it are drawn directly to show the styled views.
            val staticExhibitor =
                PeopleViewFeaturedCard(
                    roleName = null,
                    exhibitors = emptyList(),
                    exhibitorsCount = 0,
                    customFields = emptyList(),
                    details = emptyList()
                )

            CustomFieldTextView(
                title = stringResource(id = R.string.role_title),
                content = "UX Designer",
            )

            CustomFieldTextView(
                title = "custom field textfield",
                content = "custom field textfield description",
            )

            CustomFieldTagsView(
                title = "tag json",
                items = listOf("Travel", "Culture", "Adventure")
            )

            RenderPersonInfo(staticExhibitor)
        }
    }
}

@Preview
@Composable
private fun PreviewPersonInfo2() {
    AppPreviewTheme {
        Column {
            // The three cards differ only in roleName; the middle one with "" is dropped by the
            // blank check, so only two role rows appear.
            var dynamicExhibitor =
                PeopleViewFeaturedCard(
                    roleName = exhibitorOneName,
                    exhibitors = emptyList(),
                    exhibitorsCount = 0,
                    customFields = emptyList(),
                    details = emptyList()
                )
            RenderPersonInfo(dynamicExhibitor)

            dynamicExhibitor =
                PeopleViewFeaturedCard(
                    roleName = "",
                    exhibitors = emptyList(),
                    exhibitorsCount = 0,
                    customFields = emptyList(),
                    details = emptyList()
                )
            RenderPersonInfo(dynamicExhibitor)

            dynamicExhibitor =
                PeopleViewFeaturedCard(
                    roleName = exhibitorTwoName,
                    exhibitors = emptyList(),
                    exhibitorsCount = 0,
                    customFields = emptyList(),
                    details = emptyList()
                )
            RenderPersonInfo(dynamicExhibitor)
        }
    }
}

@Preview
@Composable
private fun PreviewPersonInfo3() {
    AppPreviewTheme {
        Column {
            // Seven tags exceed the limit of five, giving Travel, Culture, Adventure, Music and
            // Sport plus a "+2" entry followed by the localized "more" string.
            CustomFieldTagsView(
                title = "tag json",
                items = listOf(
                    "Travel",
                    "Culture",
                    "Adventure",
                    "Music",
                    "Sport",
                    "Food",
                    "Art"
                ).trimListToLimit()
            )
        }
    }
}

// Keeps the first items and replaces the rest with a single "+N ..." entry.
@Composable
private fun List<String>.trimListToLimit(): List<String> {
    val descriptions = this
    // The function is @Composable because it reads a string resource, so it can only be called
    // during composition; lists of maxVisibleItems or fewer are returned unchanged as the same
    // instance.
    return if (descriptions.size > maxVisibleItems) {
        val mutableList = mutableListOf<String>()
        mutableList.addAll(descriptions.take(maxVisibleItems))
        // Example: 7 items give "+2 " plus the "more" string, since 7 - 5 = 2, and the result then
        // holds 6 entries.
        mutableList.add("+${descriptions.size - maxVisibleItems} ${stringResource(id = R.string.more)}")
        mutableList.toList()
    } else {
        descriptions
    }
}
