package com.dravono.apps.feature.people.person

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.valsafen.android.internal.person.PeopleCard
import com.valsafen.android.internal.users.SimpleUser

/** Whether the profile header offers a meeting: a guest of the event gets no meeting button. */
enum class MeetingState {
    None, Available, Requested;

    companion object {
        val Guest = None
    }
}

/** The profile's header card: name, job, company, presence, the actions shown and the meeting button. */
data class GeneralCard(
    val title: String,
    val subtitle: String,
    val tags: String?,
    val picture: String?,
    val headline: String?,
    val bio: String?,
    @StringRes val statusRes: Int?,
    @DrawableRes val statusIconRes: Int?,
    val statusVisible: Boolean,
    val actionsVisible: Boolean,
    val isMeetingLoading: Boolean,
    val meetingState: MeetingState,
    val isGuestMeeting: Boolean = false,
    val isEditable: Boolean = false,
) : PersonCard {
    constructor(
        title: String, subtitle: String, tags: String?, picture: String?, headline: String?, bio: String?,
        statusRes: Int?, statusIconRes: Int?, statusVisible: Boolean, actionsVisible: Boolean,
        isMeetingLoading: Boolean, meetingButtonState: MeetingState,
    ) : this(title, subtitle, tags, picture, headline, bio, statusRes, statusIconRes, statusVisible, actionsVisible, isMeetingLoading, meetingButtonState, false)
}

typealias PersonMeetingCard = GeneralCard

/** A connection request the person sent to the user, to accept or decline from the profile. */
data class ConnectionRequestCard(
    val requestId: String?,
    val message: String?,
    val isLoading: Boolean = false,
) : PersonCard {
    val id: String? get() = requestId
}

typealias ConnectionCard = ConnectionRequestCard

/** The connections the user and the person have in common. */
data class CommonConnectionsCard(val section: PeopleCard<SimpleUser>) : PersonCard

/** One contact detail of the person (mail, phone, website, address); an empty value offers to add it. */
data class ContactItem(val type: ContactItemType, val value: String?)

enum class ContactItemType { EMAIL, PHONE, COMPANY, JOB, WEBSITE, ADDRESS }

/** The person's contact details and social networks. */
data class DetailSectionItem(
    val contactDetails: List<ContactItem>?,
    val socialMedia: List<SocialNetwork>?,
    val businessCardUrl: String?,
    val isEditable: Boolean,
) : PersonCard {
    val isEmpty: Boolean get() = contactDetails.isNullOrEmpty() && socialMedia.isNullOrEmpty() && businessCardUrl.isNullOrBlank()
}
