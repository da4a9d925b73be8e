/*
 * Builds Compose rows for a contact list. ContactItemView lays out a full-width, fixed-height
 * clickable row: a start spacer, the contact details and an optional divider pinned to the bottom.
 * A tap passes the row's ContactItem to the listener. ContactDetailsView places a profile icon, a
 * text block with name, subtitle and description, an optional connection status icon and an end
 * spacer, each linked to the parent top and bottom so they are centred vertically. The previews
 * render the details view from a Contact filled with placeholder values, with and without a
 * status.
 */
package com.valsafen.android.internal.contacts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.injection.R
import androidx.compose.material3.ripple
import androidx.compose.ui.res.dimensionResource
import com.valsafen.android.internal.people.ConnectionStatus
import com.valsafen.android.internal.people.ContactInfo
import androidx.compose.ui.graphics.Color
import com.valsafen.android.internal.components.ConnectionStatusIcon
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.components.ExhibitorAdvertisement
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.valsafen.android.internal.contacts2.Contact
import com.valsafen.android.internal.contacts2.ContactItem
import com.valsafen.android.internal.contacts2.PersonProfile
import com.valsafen.android.internal.icon.ProfileIcon
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

/**
 * Draws one contact's picture, text and status across the full height it is given. Horizontal
 * placement is controlled by the caller's modifier.
 */
@Composable
fun ContactDetailsView(modifier: Modifier, personProfile: PersonProfile) {
    val profileData = personProfile.data
    ConstraintLayout(
        modifier = modifier.fillMaxHeight(1.0f),
    ) {
        val (iconView, nameView, statusView, endSpacer) = createRefs()
        // The name ends where the status icon or the end spacer starts
        val startBarrier = createStartBarrier(statusView, endSpacer)

        ProfileIcon(
            Modifier.constrainAs(iconView) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            profileData.name,
            profileData.picture
        )

        ExhibitorAdvertisement(
            modifier = Modifier.constrainAs(nameView) {
                top.linkTo(parent.top)
                start.linkTo(iconView.end)
                end.linkTo(startBarrier)
                bottom.linkTo(parent.bottom)
                // fillToConstraints sizes the text block to exactly the space between the icon's
                // end and the barrier, so it never extends under the status icon or the end
                // spacer.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            name = profileData.name,
            subtitle = profileData.subtitle,
            description = profileData.description
        )

        // With a null status no status icon is composed, and the row shows only the picture, the
        // text and the end spacer.
        if (personProfile.status != null) {
            ConnectionStatusIcon(
                Modifier.constrainAs(statusView) {
                    top.linkTo(parent.top)
                    end.linkTo(endSpacer.start)
                    bottom.linkTo(parent.bottom)
                },
                requireNotNull(personProfile.status).icon
            )
        }

        // Pinned to the parent end, this fixed-width spacer keeps a constant gap after the status
        // icon, or after the text when there is no status.
        Spacer(
            Modifier.width(AppSpacing.detailsEndSpacing).then(
                Modifier.constrainAs(endSpacer) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            )
        )
    }
}

@Preview(name = "Contact details view with Status", showBackground = true, backgroundColor = 0xFFFFFF, heightDp = 90)
@Composable
fun ContactDetailsViewPreview1() {
    // Uses a CONNECTED status so the status icon branch is rendered.
    ContactDetailsView(modifier = Modifier, personProfile = buildPreviewContactItem(ConnectionStatus.CONNECTED))
}

@Preview(name = "Contact details view without Status", showBackground = true, backgroundColor = 0xFFFFFF, heightDp = 90)
@Composable
fun ContactDetailsViewPreview2() {
    // The default null status shows the layout without the status icon.
    ContactDetailsView(modifier = Modifier, personProfile = buildPreviewContactItem())
}

/**
 * Renders one list row. showSeparator decides whether a divider is drawn under the details, and
 * listener receives the whole item on each click.
 */
@Composable
fun ContactItemView(contactItem: ContactItem, showSeparator:  Boolean, listener: (ContactItem) -> Unit) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(1.0f).height(
            dimensionResource(R.dimen.contact_item_height)
        )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black),
                onClick = { listener(contactItem) }
            )
    ) {
        val (startSpacer, detailsView, horizontalLine) = createRefs()

        Spacer(
            Modifier.width(AppSpacing.itemStartSpacing).then(
                Modifier.constrainAs(startSpacer) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            )
        )

        ContactDetailsView(
            modifier = Modifier.constrainAs(detailsView) {
                top.linkTo(parent.top)
                start.linkTo(startSpacer.end)
                // The details view sits above the separator line, which is pinned to the parent
                // bottom, or reaches the parent bottom when no separator is shown.
                bottom.linkTo(if (showSeparator) horizontalLine.top else parent.bottom)
                end.linkTo(parent.end)
                // The details view stretches from the start spacer to the parent end, so its end
                // spacer lands at the row's right edge.
                width = Dimension.fillToConstraints
            },
            personProfile = contactItem.personProfile
        )

        if (showSeparator) {
            // The divider's bottom is pinned to the parent bottom, and the details view's bottom
            // is linked to the divider's top, so the details view gets the row height minus the
            // divider height.
            Box(
                Modifier.height(dimensionResource(R.dimen.separator_height)).then(
                    Modifier.constrainAs(horizontalLine) {
                        start.linkTo(detailsView.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                )
                    .padding(start = 76.dp)
                    .background(AppTheme.colors.divider)
            )
        }
    }
}

@Preview
@Composable
fun ContactItemViewPreview1() {
    // Unlike the two previews above, this one is wrapped in contentInAppThemeForPreview.
    contentInAppThemeForPreview {
        ContactDetailsView(modifier = Modifier, personProfile = buildPreviewContactItem(ConnectionStatus.CONNECTED))
    }
}

/**
 * The default null status gives the no-status variant. All text fields are fixed placeholders, and
 * the last ContactInfo argument is null.
 */
private fun buildPreviewContactItem(status: ConnectionStatus? = null): Contact {
    return Contact(
        "contactId",
        ContactInfo(
            "firstName",
            "lastName",
            "example",
            "company",
            null
        ),
        status
    )
}
