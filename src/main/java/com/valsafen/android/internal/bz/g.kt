package com.valsafen.android.internal.bz

import com.dravono.apps.android.R
import com.dravono.apps.android.ui.me.MeProfile
import com.valsafen.android.internal.mecomponents.MeComponent
import com.valsafen.android.internal.mecomponents.MeItemType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import javax.inject.Inject

/**
 * Builds the Me screen's rows: the profile header (or the login button while signed out), then the
 * contacts row for a signed-in user, the settings, help and legal rows, and the log-out row for a signed-in user. The app has no ticket rows,
 * so the ticket flags change nothing.
 */
class g @Inject constructor() {
    fun a(me: MeProfile?, isLoggedIn: Boolean, areThereTickets: Boolean, hasHiddenTicket: Boolean): ImmutableList<MeComponent> {
        val header = when {
            me != null -> MeComponent.Profile(me.data)
            !isLoggedIn -> MeComponent.Login
            else -> null
        }
        val contacts = if (isLoggedIn) listOf(R.string.me_contacts to MeItemType.CONTACTS) else emptyList()
        val items = contacts + ITEMS + if (isLoggedIn) listOf(R.string.logout to MeItemType.LOGOUT) else emptyList()
        return (listOfNotNull(header, MeComponent.Space) + items.map { (title, type) ->
            MeComponent.Item(null, title, R.drawable.me_item_icon, type)
        }).toImmutableList()
    }

    private companion object {
        val ITEMS = listOf(
            R.string.me_settings to MeItemType.SETTINGS,
            R.string.me_resource_center to MeItemType.RESOURCE_CENTER,
            R.string.me_contact_app_support to MeItemType.CONTACT_APP_SUPPORT,
            R.string.me_legal_notice to MeItemType.LEGAL_NOTICE,
            R.string.me_terms to MeItemType.TERMS_AND_CONDITIONS,
            R.string.me_privacy_policy to MeItemType.PRIVACY_POLICY,
            R.string.me_cookies_policy to MeItemType.COOKIES_POLICY,
            R.string.me_rate_the_app to MeItemType.RATE_THE_APP,
        )
    }
}
