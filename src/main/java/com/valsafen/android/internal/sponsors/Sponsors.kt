package com.valsafen.android.internal.sponsors

data class SponsorGroup(val name: String, val sponsors: List<SponsorItem>)

data class SponsorDetails(val id: String, val name: String, val logoUrl: String?)

/** A sponsor of the event: a profile in the app or a link to its site. */
sealed interface SponsorItem {
    val details: SponsorDetails
}

data class SponsorProfile(override val details: SponsorDetails, val profileId: String?) : SponsorItem

data class SponsorLink(override val details: SponsorDetails, val url: String?) : SponsorItem
