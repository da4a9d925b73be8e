/*
 * Compose views for rows of the contact list: a section header, a row of tags that scrolls
 * sideways, and the status icon a contact row picks. ContactHeaderView draws the title above an
 * optional subtitle on the surface-container background. ContactTagsRowView draws each tag of a
 * ContactTagsRow as a TagView and hands the clicked ContactTag to the caller's listener. The icon
 * extension maps every ConnectionStatus to a drawable resource id.
 */
package com.valsafen.android.internal.contacts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.contacts2.ContactTag
import com.valsafen.android.internal.contacts2.ContactTagsRow
import com.valsafen.android.internal.customfieldviews.TagView
import com.valsafen.android.internal.injection.R
import com.valsafen.android.internal.people.ConnectionStatus
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** A section's sticky header: its title (the initial) and an optional subtitle. */
@Composable
fun ContactHeaderView(title: String, subtitle: String?) {
    // The background comes before the padding, so it fills the padded area as well.
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surfaceContainer)
            .padding(horizontal = AppSpacing.horizontal, vertical = AppSpacing.xSmall)
    ) {
        Text(title, color = AppTheme.colors.text, style = MaterialTheme.typography.titleSmall)
        // A null subtitle leaves the second line out; an empty string still draws an empty Text.
        if (subtitle != null) Text(subtitle, color = AppTheme.colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** The user's tags side by side; a click reports the tag. */
@Composable
fun ContactTagsRowView(contactTagsRow: ContactTagsRow, onTagClickedListener: (ContactTag) -> Unit) {
    // horizontalScroll comes before padding, so the padding scrolls with the tags instead of
    // staying fixed at the row's edges.
    Row(
        Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(AppSpacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        // Tags are drawn in list order; an empty list leaves only the padded, empty row.
        contactTagsRow.tags.forEach { tag ->
            TagView(tag.value, Modifier.clickable { onTagClickedListener(tag) })
        }
    }
}

/** The icon a contact row shows for how the person stands to the user. */
@get:DrawableRes
val ConnectionStatus.icon: Int
    get() = when (this) {
        ConnectionStatus.RECORD -> R.drawable.contact_status_record
        // SELF and CONNECTED share one icon; the when has no else branch, so a new
        // ConnectionStatus value will not compile until it is mapped here.
        ConnectionStatus.SELF, ConnectionStatus.CONNECTED -> R.drawable.contact_status_connected
    }
