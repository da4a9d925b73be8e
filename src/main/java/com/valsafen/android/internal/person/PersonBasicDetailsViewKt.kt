/*
 * Shows a person's avatar, name, job title and company, and an optional connection-status icon in
 * one full-width ConstraintLayout row. IconConstraints holds the avatar at the start edge and
 * NameConstraints holds the status icon at the end edge. StatusConstraints stretches the details
 * between those two. A preview renders the row inside AppTheme.
 */
package com.valsafen.android.internal.person

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.valsafen.android.internal.avatar.PersonAvatar
import com.valsafen.android.internal.components.AppTheme
import com.valsafen.android.internal.components.ConnectionStatusIcon
import com.valsafen.android.internal.components.PersonNameAndDetails
import com.valsafen.android.internal.model.ConnectionStatus
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.ui.R

@Composable
internal fun PersonBasicDetailsView(
    simplePersonData: ContactInfo,
    status: ConnectionStatus?,
    isOnline: Boolean,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        // These three references tie the children together. The details block's constraints are
        // remembered with iconView and statusView as keys, so a new StatusConstraints is built
        // only when one of those references changes.
        val (iconView, detailsView, statusView) = createRefs()
        // The avatar gets its fixed size from a dimension resource, and it receives the online
        // flag.
        PersonAvatar(
            Modifier
                .constrainAs(iconView, IconConstraints)
                .size(dimensionResource(R.dimen.person_avatar_size)),
            simplePersonData.name,
            simplePersonData.pictureUrl,
            isOnline
        )
        // The details sit between the avatar and the status icon.
        PersonNameAndDetails(
            Modifier.constrainAs(detailsView, remember(iconView, statusView) { StatusConstraints(iconView, statusView) }),
            simplePersonData.name,
            simplePersonData.jobTitle,
            simplePersonData.companyName
        )
        // With a null status the icon is never composed, so nothing is ever constrained to
        // statusView.
        if (status != null) {
            ConnectionStatusIcon(Modifier.constrainAs(statusView, NameConstraints), status.icon)
        }
    }
}

/**
 * The preview uses a null picture URL and a null status, so only the avatar and the details are
 * drawn.
 */
@Preview
@Composable
private fun PersonBasicDetailsViewPreview() {
    AppTheme {
        PersonBasicDetailsView(
            simplePersonData = ContactInfo(
                name = "Jane Doe",
                pictureUrl = null,
                jobTitle = "Product Manager",
                companyName = "Example Corp"
            ),
            status = null,
            isOnline = true
        )
    }
}
