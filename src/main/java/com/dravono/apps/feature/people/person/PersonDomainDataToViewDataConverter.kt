package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.la0.e0
import com.valsafen.android.internal.pa0.y
import com.valsafen.android.internal.profile.c0
import com.valsafen.android.internal.profile.x0
import com.valsafen.android.internal.ra0.a
import com.valsafen.android.internal.ra0.b
import javax.inject.Inject

/**
 * An event person (c0) as the profile shows them: a connection with its cards, rate hint and qualification flag,
 * anyone else (the signed-in user too) with the public cards. A person without a user has no cards. The sessions
 * the person takes part in follow as the program card, the exhibitors they belong to as the exhibitor card.
 */
class PersonDomainDataToViewDataConverter @Inject constructor(
    private val rateHintStateGenerator: y,
    private val publicUserSectionsGenerator: com.valsafen.android.internal.ra0.k,
    private val connectionUserSectionsGenerator: com.valsafen.android.internal.ra0.e,
) {
    internal fun convert(person: c0): PersonProfile = profile(person).let { profile ->
        val program = ProgramCard(PROGRAM, ProgramCard.Section(null, person.sessions)).takeIf { person.sessions.isNotEmpty() }
        val exhibitors = ExhibitorCard(com.valsafen.android.internal.o30.b(null, person.exhibitors, person.exhibitors.size)).takeIf { person.exhibitors.isNotEmpty() }
        profile.copy(cards = profile.cards + listOfNotNull(program, exhibitors))
    }

    private fun profile(person: c0): PersonProfile = when (val user = person.user) {
        is x0.a -> PersonProfile(
            cards = connectionUserSectionsGenerator.a(user.d()),
            displayMeetingFeedbackHint = DisplayMeetingFeedbackHint.None,
            connectionId = user.d().h().i(),
            userId = user.d().h().i(),
            slug = user.d().h().shareLink(),
            editableProfile = null,
            hintState = rateHintStateGenerator.a(user.d().f().f().m(), user.d().f().f().j()),
            showBlockMenu = true,
            eventsForQualificationState = EventsForQualificationState.Unknown(user.d().f().e()),
        )
        is x0.b -> publicProfile(publicUserSectionsGenerator.b(user.d(), true), user.d().i(), true, user.d().shareLink())
        is x0.c -> publicProfile(publicUserSectionsGenerator.b(user.d().f(), true), user.d().f().i(), false, user.d().f().shareLink())
        null -> publicProfile(emptyList(), null, false)
    }

    private fun publicProfile(cards: List<PersonCard>, userId: String?, showBlockMenu: Boolean, slug: com.valsafen.android.internal.a60.f? = null) = PersonProfile(
        cards = cards,
        slug = slug,
        displayMeetingFeedbackHint = DisplayMeetingFeedbackHint.None,
        connectionId = null,
        userId = userId,
        editableProfile = null,
        hintState = e0.HIDDEN,
        showBlockMenu = showBlockMenu,
        eventsForQualificationState = EventsForQualificationState.Unknown(false),
    )

    private companion object {
        const val PROGRAM = "program"
    }
}
