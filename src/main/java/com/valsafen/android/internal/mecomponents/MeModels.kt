/*
 * Declares the rows the Me list can show and the events the Me screen can report. An Item row
 * carries its colour, title and icon resources plus a MeItemType naming its action. The other rows
 * are a spacer, a login prompt and the profile with its contact info.
 */
package com.valsafen.android.internal.mecomponents

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.ratinglabel.RatingEvent

/** One row of the Me list. */
sealed class MeComponent {
    /**
     * colorRes is nullable, so an item may have no colour resource of its own.
     */
    data class Item(
        @ColorRes val colorRes: Int?,
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        val type: MeItemType,
    ) : MeComponent()

    object Space : MeComponent()

    object Login : MeComponent()

    data class Profile(val contactInfo: ContactInfo) : MeComponent()
}

enum class MeItemType {
    CONTACTS, EXHIBITOR, EVENT_STUDIO, SETTINGS, RESOURCE_CENTER, CONTACT_APP_SUPPORT, LEGAL_NOTICE,
    TERMS_AND_CONDITIONS, PRIVACY_POLICY, COOKIES_POLICY, DEVELOPER_LICENSE, RATE_THE_APP, LOGOUT,
}

/** What the Me screen reports: a row clicked or a dialog answered. */
sealed class MeEvent {
    object Login : MeEvent()
    object Profile : MeEvent()
    object Contacts : MeEvent()
    object Exhibitor : MeEvent()
    object EventStudio : MeEvent()
    object Settings : MeEvent()
    object ResourceCenter : MeEvent()
    object ContactAppSupport : MeEvent()
    object LegalNotice : MeEvent()
    object TermsAndConditions : MeEvent()
    object PrivacyPolicy : MeEvent()
    object CookiesPolicy : MeEvent()
    object DeveloperLicense : MeEvent()
    object RateTheApp : MeEvent()
    object Logout : MeEvent()
    object DismissDialog : MeEvent()
    object DismissRatingDialog : MeEvent()
    /**
     * The only event that carries data: the rating dialog's event.
     */
    data class RatingEventReceived(val event: RatingEvent) : MeEvent()
}
