/*
 * Holds a person's profile state as an immutable value. Adding cards returns a copy whose list is
 * re-sorted by each card's order, so callers must keep the returned instance.
 */
package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.a60.f
import com.valsafen.android.internal.editprofile.EditableProfile
import com.valsafen.android.internal.la0.e0
import com.valsafen.android.internal.n10.h

internal data class PersonProfile(
    val cards: List<PersonCard>,
    val displayMeetingFeedbackHint: DisplayMeetingFeedbackHint,
    val pastMeetingsToShow: List<h>? = null,
    val userMeetingData: UserMeetingData = UserMeetingData.Default,
    val slug: f? = null,
    val connectionId: String?,
    val userId: String?,
    val editableProfile: EditableProfile?,
    val hintState: e0,
    val showBlockMenu: Boolean = false,
    val eventsForQualificationState: EventsForQualificationState,
) {

    /**
     * sortedBy is stable, so a new card with an order equal to an existing one lands after it.
     */
    fun addCard(card: PersonCard) = copy(cards = (cards + card).sortedBy { it.order })

    fun addCards(cards: List<PersonCard>) =
        if (cards.isEmpty()) {
            // An empty list returns this same instance, skipping the copy and the sort.
            this
        } else {
            copy(cards = (this.cards + cards).sortedBy { it.order })
        }
}
