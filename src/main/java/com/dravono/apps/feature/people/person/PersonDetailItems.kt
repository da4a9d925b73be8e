package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.contact.RateState
import com.valsafen.android.internal.customfield.CustomFieldItem as CustomField
import com.valsafen.android.internal.meetingrequest.UpcomingMeetingListSectionItem
import kotlinx.collections.immutable.ImmutableList

// The profile's cards under the names the card list (aboutme.PersonDetailAdapter) shows them by;
// the cards the section generators and the facade build are shown as they are.

typealias GeneralCardItem = GeneralCard
typealias PersonDetailsItem = GeneralCard
typealias ConnectionRequestItem = ConnectionRequestCard
typealias ContactInfoItem = InfoCard
typealias QualifyItem = EmptyCard
typealias MeetingRequestItem = PendingMeetingCard
typealias MeetingsSection = MeetingCardWithRequest

/** A row that loads. */
object LoadingItem : PersonCard

/** The person as a contact of the user: adding or saving them to the phone's contacts. */
data class ContactCardItem(val data: Data) : PersonCard {
    data class Data(val name: String, val isSaved: Boolean)
}

/** The meetings the user has with the person, as the upcoming-meetings section shows them. */
data class UpcomingMeetingItem(val data: UpcomingMeetingListSectionItem) : PersonCard

/** The offer to book a meeting with the person. */
data class MeetingHintItem(val data: UserMeetingData) : PersonCard

/** One of the person's custom fields. */
data class CustomFieldItem(val data: CustomField) : PersonCard

/** The person's biography and custom fields; canEdit on the user's own profile. */
data class AboutMeItem(val aboutMe: String?, val items: ImmutableList<CustomField>?, val canEdit: Boolean) : PersonCard

/** The hint to rate the contact, or to add a note once rated. */
data class RateHintItem(val rateState: RateState) : PersonCard

/** The request for feedback on a past meeting; notHeld offers "the meeting did not take place". */
data class FeedbackItem(val data: Data) : PersonCard {
    data class Data(val meetingId: String, val notHeld: Boolean)
}

/** A card that could not be loaded. */
data class ErrorItem(val title: String?, val message: String?) : PersonCard
