package com.valsafen.android.internal.person

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.featuredcard.PeopleViewFeaturedCard
import com.valsafen.android.internal.i50.m
import com.valsafen.android.internal.model.ConnectionStatus
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.model.PersonSummary

// The Compose person row's calls, pointed at the row parts the app holds.

/** Whether the person is online (the third part of a row's basic details). */
internal fun PersonSummary.contactInfo(): Boolean = p0()

/** Whether RenderPersonInfo shows anything for this card (the same checks it makes). */
internal fun PeopleViewFeaturedCard.hasContent(): Boolean =
    !roleName.isNullOrBlank() || customFields.isNotEmpty() || details.isNotEmpty() || exhibitorsCount != 0

/** The row's avatar, name details and status icon; a person not connected shows no status icon. */
@Composable
internal fun PersonBasicDetails(person: ContactInfo, status: m?, contactInfo: Boolean, modifier: Modifier = Modifier) =
    PersonBasicDetailsView(
        person,
        when (status) {
            m.SELF -> ConnectionStatus.SELF
            m.CONNECTED -> ConnectionStatus.CONNECTED
            m.NOT_CONNECTED, null -> null
        },
        contactInfo,
        modifier,
    )
