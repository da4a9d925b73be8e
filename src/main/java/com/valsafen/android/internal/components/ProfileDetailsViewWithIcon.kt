/*
 * Lays out one contact's profile as a full-width row: the icon, fed the contact's name and
 * picture, at the start, followed by ExhibitorAdvertisement with name, subtitle and description,
 * both vertically centered.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.icon.ProfileIcon
import com.valsafen.android.internal.model.ContactInfo

@Composable
fun ProfileDetailsViewWithIcon(modifier: Modifier = Modifier,
                               profileData: ContactInfo) {
    Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start, // Align items at the start
            verticalAlignment = Alignment.CenterVertically // Align items at the center
    ) {
        ProfileIcon(name = profileData.name, picture = profileData.picture)
        // The name is passed to both children, so the icon and the text block show the same
        // contact.
        ExhibitorAdvertisement(name = profileData.name, subtitle = profileData.subtitle, description = profileData.description)
    }
}
