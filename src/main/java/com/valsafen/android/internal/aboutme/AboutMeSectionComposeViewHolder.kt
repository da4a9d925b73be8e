/*
 * Shows a person's about-me section as a list row, drawn in Compose inside a recycled view holder.
 * The create function builds the holder around a new ComposeView. Each call to bind swaps in fresh
 * composed content wrapped in the app theme with the given colouring. That content stacks a
 * divider, a title that can be edited, an optional biography and then either the custom-field
 * items or a closing gap. User actions are passed back through the holder's Listener.
 */
package com.valsafen.android.internal.aboutme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravono.apps.feature.people.person.AboutMeItem as PersonProfile
import com.valsafen.android.internal.components.SectionTitleWithEditView
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.customfield.CustomFieldItem
import com.valsafen.android.internal.customfieldviews.ExpandableText
import com.valsafen.android.internal.customfieldviews.displayContent
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import kotlinx.collections.immutable.toImmutableList

/**
 * Line limit given to ExpandableText for the biography.
 */
private const val DefaultMaxLines = 5

// Listener that ignores every event, used by the previews.
private val noOpListener = object : AboutMeSection.Listener {
    override fun onImageClicked(url: String) {}
    override fun onDownloadClicked(url: String) {}
    override fun onUrlClicked(url: String) {}
    override fun onEditAboutMeSection() {}
}

@Composable
private fun AboutMeSectionContent(
    person: PersonProfile,
    listener: AboutMeSection.Listener,
) {
    // Children are drawn top to bottom: divider, gap, title, optional biography, then items or a
    // closing gap.
    Column(
        modifier = Modifier.padding(horizontal = AppSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(Modifier)
        Spacer(modifier = Modifier.height(AppSpacing.medium))
        SectionTitleWithEditView(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.about_me_section_title),
            onEditClick = { listener.onEditAboutMeSection() },
            showEditText = person.canEdit,
        )
        // A null or blank biography skips both the gap and the text, so "   " draws nothing
        // between the title and the items.
        person.aboutMe
            ?.takeIf { it.isNotBlank() }
            ?.let {
                Spacer(modifier = Modifier.height(AppSpacing.medium))
                ExpandableText(stringResource(R.string.about_me_text_title), it, DefaultMaxLines)
            }
        val contentItems = person.items
        // Null and empty item lists both take the else branch, where the spacer adds a gap in
        // place of the missing items.
        if (!contentItems.isNullOrEmpty()) {
            contentItems.displayContent(
                onLinkClicked = listener::onUrlClicked,
                onImageClicked = listener::onImageClicked,
                onDownloadClicked = listener::onDownloadClicked,
            )
        } else {
            Spacer(modifier = Modifier.height(AppSpacing.medium))
        }
    }
}

@Preview
@Composable
private fun AboutMeSectionContentPreview() {
    contentInAppThemeForPreview {
        Surface {
            // One PlainTextItem with an empty title and empty content, so this preview takes the
            // item branch.
            val person = PersonProfile(
                aboutMe = "My biography",
                items = listOf(
                    CustomFieldItem.PlainTextItem(
                        title = "", content = ""
                    )
                ).toImmutableList(),
                canEdit = true,
            )
            AboutMeSectionContent(person = person, listener = noOpListener)
        }
    }
}

@Preview
@Composable
private fun AboutMeSectionContentPreview2() {
    contentInAppThemeForPreview {
        Surface {
            // An empty item list, so this preview takes the branch with the closing gap.
            val person = PersonProfile(
                aboutMe = "My biography",
                items = emptyList<CustomFieldItem>().toImmutableList(),
                canEdit = true,
            )
            AboutMeSectionContent(person = person, listener = noOpListener)
        }
    }
}

/**
 * A full-width strip 1dp high, filled with the theme's divider colour. The caller's modifier is
 * applied before these settings.
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier,
) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = AppTheme.colors.divider)
    )
}

/** The about-me card's row: the section drawn in Compose, in the list's colours. */
class AboutMeSection private constructor(
    private val view: androidx.compose.ui.platform.ComposeView,
    private val listener: Listener,
) : com.valsafen.android.internal.adapter.BaseViewHolder<PersonProfile>(view) {

    /**
     * The three URL callbacks are passed to displayContent as method references.
     * onEditAboutMeSection runs when the title's edit control is clicked.
     */
    interface Listener {
        fun onImageClicked(url: String)
        fun onDownloadClicked(url: String)
        fun onUrlClicked(url: String)
        fun onEditAboutMeSection()
    }

    /**
     * setContent replaces the composition on every bind, so a recycled holder redraws with the new
     * item and colouring rather than keeping the old ones.
     */
    override fun bind(item: PersonProfile, coloring: com.valsafen.android.internal.theme.Coloring) {
        super.bind(item, coloring)
        view.setContent {
            com.valsafen.android.internal.components.contentInAppTheme(coloring = coloring) {
                AboutMeSectionContent(person = item, listener = listener)
            }
        }
    }

    companion object {
        /**
         * The ComposeView is built from the parent's context only. It is not added to the parent
         * here.
         */
        fun create(parent: android.view.ViewGroup, listener: Listener) =
            AboutMeSection(androidx.compose.ui.platform.ComposeView(parent.context), listener)
    }
}
