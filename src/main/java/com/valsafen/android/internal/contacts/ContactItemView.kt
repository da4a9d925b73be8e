package com.valsafen.android.internal.contacts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.p0
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.a3.n1
import com.valsafen.android.internal.b7.Preview
import com.valsafen.android.internal.b7.f
import com.valsafen.android.internal.d7.dp
import com.valsafen.android.internal.injection.R
import com.valsafen.android.internal.f4.rememberRipple
import com.valsafen.android.internal.f6.dimensionResource
import com.valsafen.android.internal.i50.ConnectionStatus
import com.valsafen.android.internal.i50.ContactInfo
import com.valsafen.android.internal.j5.Color
import com.valsafen.android.internal.components.ConnectionStatusIcon
import com.valsafen.android.internal.components.ThemedPreview
import com.valsafen.android.internal.components.TitledContent
import com.valsafen.android.internal.k7.ConstraintLayout
import com.valsafen.android.internal.k7.Dimension
import com.valsafen.android.internal.l4.Composable
import com.valsafen.android.internal.l4.remember
import com.valsafen.android.internal.contacts2.Contact
import com.valsafen.android.internal.contacts2.ContactItem
import com.valsafen.android.internal.contacts2.PersonProfile
import com.valsafen.android.internal.profileicon.AvatarView
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.y2.MutableInteractionSource

@Composable
fun ContactDetailsView(modifier: Modifier, personProfile: PersonProfile) {
    val profileData = personProfile.data
    ConstraintLayout(
        modifier = p0.f(modifier, 1.0f),
    ) {
        val (iconView, nameView, statusView, endSpacer) = createRefs()
        // The name ends where the status icon or the end spacer starts
        val startBarrier = createStartBarrier(statusView, endSpacer)

        AvatarView(
            Modifier.constrainAs(iconView) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            profileData.name,
            profileData.picture
        )

        TitledContent(
            Modifier.constrainAs(nameView) {
                top.linkTo(parent.top)
                start.linkTo(iconView.end)
                // Ending at the barrier keeps the name clear of whichever of the status icon or
                // end spacer starts first.
                end.linkTo(startBarrier)
                bottom.linkTo(parent.bottom)
                // fillToConstraints bounds the width between the avatar and the barrier, so long
                // names are laid out inside that span.
                width = Dimension.fillToConstraints
                height = Dimension.d
            },
            profileData.name,
            profileData.subtitle,
            profileData.caption
        )

        // The status icon is only composed when a status exists, so the barrier then rests on the
        // end spacer alone.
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

        n1.a(
            p0.B(
                Modifier.constrainAs(endSpacer) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                AppSpacing.detailsEndSpacing
            )
        )
    }
}

@Preview(name = "Contact details view with Status", showBackground = true, backgroundColor = 0xFFFFFF, heightDp = 90)
@Composable
fun ContactDetailsViewPreview1() {
    ContactDetailsView(modifier = Modifier, personProfile = buildPreviewContactItem(ConnectionStatus.CONNECTED))
}

@Preview(name = "Contact details view without Status", showBackground = true, backgroundColor = 0xFFFFFF, heightDp = 90)
@Composable
fun ContactDetailsViewPreview2() {
    ContactDetailsView(modifier = Modifier, personProfile = buildPreviewContactItem())
}

@Composable
fun ContactItemView(contactItem: ContactItem, showSeparator:  Boolean, listener: (ContactItem) -> Unit) {
    ConstraintLayout(
        modifier = p0.i(
            p0.h(Modifier, 1.0f),
            dimensionResource(R.dimen.contact_item_height)
        )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(color = Color.a),
                onClick = { listener(contactItem) }
            )
    ) {
        val (startSpacer, detailsView, horizontalLine) = createRefs()

        n1.a(
            p0.B(
                Modifier.constrainAs(startSpacer) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
                AppSpacing.itemStartSpacing
            )
        )

        ContactDetailsView(
            modifier = Modifier.constrainAs(detailsView) {
                top.linkTo(parent.top)
                start.linkTo(startSpacer.end)
                // The details view sits above the separator line, which is pinned to the parent
                // bottom.
                bottom.linkTo(horizontalLine.top)
                end.linkTo(parent.end)
                // The width fills the space from the start spacer to the parent end.
                width = Dimension.fillToConstraints
            },
            personProfile = contactItem.personProfile
        )

        if (showSeparator) {
            androidx.compose.foundation.layout.i.b(
                p0.i(
                    Modifier.constrainAs(horizontalLine) {
                        // The separator starts under the details view, not under the start spacer,
                        // so it is indented by the spacer width plus the padding.
                        start.linkTo(detailsView.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                    dimensionResource(R.dimen.separator_height)
                )
                    .padding(start = 76.dp)
                    .background(AppTheme.colors.divider)
            )
        }
    }
}

@f
@Composable
fun ContactItemViewPreview1() {
    ThemedPreview {
        ContactDetailsView(modifier = Modifier, personProfile = buildPreviewContactItem(ConnectionStatus.CONNECTED))
    }
}

/**
 * The default null status gives a profile without a status icon, as the second preview uses.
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
