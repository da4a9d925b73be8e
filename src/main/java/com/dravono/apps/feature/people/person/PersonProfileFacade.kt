/*
 * Builds a stream of display profiles for one person, who may be an event person, a user or a
 * contact, and exposes it as an RxJava Observable. fetchPerson picks the source flow for the
 * entity kind, and the from* builders or the domain converter turn each repository emission into a
 * PersonProfile. For event-scoped people, each profile is paired with meeting data, then passed
 * through mergeMeetingCard and combineProfileWithMeetingCards in that order. observeProfile marks
 * meeting cards for guests and combines the result with a one-shot qualification-form check that
 * may append EmptyCard. The nested Flow wrappers hold no state of their own: each maps every
 * upstream emission through facade methods and passes the result straight to its downstream
 * collector.
 */
package com.dravono.apps.feature.people.person

import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.person2.PersonRepository
import com.valsafen.android.internal.profile.SelfCustomFields
import com.valsafen.android.internal.profile.c0
import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.PublicUserData
import com.valsafen.android.internal.profile.ConnectionUserData
import com.valsafen.android.internal.profile.s0
import com.valsafen.android.internal.profile.x0
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asObservable
import com.valsafen.android.internal.la0.e0
import com.valsafen.android.internal.person2.g0
import com.valsafen.android.internal.pa0.y
import com.valsafen.android.internal.ra0.a
import com.valsafen.android.internal.ra0.b
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * Every constructor dependency is only read. Beyond these references and emptyPersonProfile, the
 * class keeps no state, so each observeProfile call builds an independent chain of flows.
 */
class PersonProfileFacade @Inject constructor(
    private val userRepository: com.valsafen.android.internal.e00.p0,
    private val guestPersonDetector: com.valsafen.android.internal.la0.c,
    private val rateHintStateGenerator: y,
    private val meetingCardsProvider: com.valsafen.android.internal.qa0.k,
    private val meetingRatePromptResolver: com.valsafen.android.internal.qa0.e,
    private val personRepository: PersonRepository,
    private val personDomainDataToViewDataConverter: PersonDomainDataToViewDataConverter,
    private val selfUserSectionsGenerator: com.valsafen.android.internal.sa0.e,
    private val selfUserEditableProfileGenerator: com.valsafen.android.internal.sa0.c,
    private val publicUserSectionsGenerator: com.valsafen.android.internal.ra0.k,
    private val connectionContactSectionsGenerator: com.valsafen.android.internal.ra0.c,
    private val connectionUserSectionsGenerator: com.valsafen.android.internal.ra0.e,
    private val meetingListSectionGenerator: MeetingListSectionGenerator,
    private val leadQualificationRepository: g0,
) {

    /**
     * Used when a repository emits no person: an empty Optional from fetchUser or a null value in
     * ContactFlow. It has a null connectionId and the None qualification state, so neither branch
     * of observeProfile appends EmptyCard to it.
     */
    private val emptyPersonProfile: PersonProfile = PersonProfile(
        cards = emptyList(),
        displayMeetingFeedbackHint = DisplayMeetingFeedbackHint.None,
        connectionId = null,
        userId = null,
        editableProfile = null,
        hintState = e0.HIDDEN,
        eventsForQualificationState = EventsForQualificationState.None,
    )

    /**
     * The returned stream emits nothing until both the profile flow and the qualification check
     * have emitted. After that, each new profile is re-evaluated against the single Boolean the
     * check produced.
     */
    internal fun observeProfile(personEntity: com.valsafen.android.internal.i50.k): Observable<PersonProfile> {
        // This is the raw flow for the entity. It is wrapped in PersonProfileFlow below so that
        // meeting cards get their guest flag before the EmptyCard decision is made.
        val basePerson = fetchPerson(personEntity)
        // Wraps the suspend check as a flow that emits exactly one Boolean, so combine can pair it
        // with every profile. A null c() gives false without calling the repository.
        val hasQualificationForm = suspend {
            hasQualificationForm(personEntity.c())
        }.asFlow()

        return combine(
            PersonProfileFlow(basePerson, this, personEntity),
            hasQualificationForm,
        ) { basePerson, hasForm ->
            when (scopeFor(personEntity.c())) {
                // Example: c() is non-null, the form exists and connectionId is set, so EmptyCard
                // is appended. The same profile with a null connectionId (public or self user)
                // passes through unchanged.
                EventScope.SpecificEvent -> {
                    if (!hasForm || basePerson.connectionId == null) {
                        basePerson
                    } else {
                        basePerson.addCard(EmptyCard)
                    }
                }

                // Here c() is null, so hasForm is always false and is ignored. Only
                // eventsForQualificationState decides: Unknown(true) appends EmptyCard, while
                // Unknown(false) and None do not.
                EventScope.MultiEvent -> {
                    if (!showBlockMenuEnabled(basePerson)) {
                        basePerson
                    } else {
                        basePerson.addCard(EmptyCard)
                    }
                }
            }
        }.asObservable()
    }

    /**
     * Only the null check on the event id matters here; the id's value plays no further part.
     */
    private fun scopeFor(qualifiersEventId: String?): EventScope =
        when (qualifiersEventId) {
            null -> EventScope.MultiEvent
            else -> EventScope.SpecificEvent
        }

    /**
     * Called once for each emission of EventPersonFlow, after mergeMeetingCard. Every branch
     * resolves the feedback hint from pastMeetingsToShow (null treated as an empty list) and
     * stores userMeetingData on the profile.
     */
    private suspend fun combineProfileWithMeetingCards(
        eventPersonId: String,
        personProfile: PersonProfile,
        userMeetingData: UserMeetingData
    ): PersonProfile {
        val displayMeetingFeedback =
            meetingRatePromptResolver.a(personProfile.pastMeetingsToShow.orEmpty(), userMeetingData)

        return when (userMeetingData) {
            UserMeetingData.NoMeeting -> personProfile.copy(
                displayMeetingFeedbackHint = displayMeetingFeedback,
                userMeetingData = userMeetingData,
            )

            is UserMeetingData.Requested -> {
                // The pending card is appended first. copy then changes only the hint and the
                // meeting data, so the appended card is kept.
                personProfile
                    .addCard(PendingMeetingCard(userMeetingData.request))
                    .copy(
                        displayMeetingFeedbackHint = displayMeetingFeedback,
                        userMeetingData = userMeetingData,
                    )
            }

            is UserMeetingData.Meeting -> {
                // Only this branch builds a meeting section. It is built from eventPersonId and
                // the meeting data, then wrapped in a card.
                val meetingRequest = meetingListSectionGenerator.generate(eventPersonId, userMeetingData)

                personProfile
                    .addCard(MeetingCardWithRequest(meetingRequest))
                    .copy(
                        displayMeetingFeedbackHint = displayMeetingFeedback,
                        userMeetingData = userMeetingData,
                    )
            }
        }
    }

    /**
     * Contacts get a connection id but no user id. In the SpecificEvent branch of observeProfile,
     * that connection id lets EmptyCard be added when a form exists.
     */
    private fun fromContact(contact: ContactProfile): PersonProfile =
        buildProfile(
            cards =
                connectionContactSectionsGenerator.a(contact),
            connectionId = contact.i(),
            userId = null,
            rateHintState =
                rateHintStateGenerator.a(contact.h().f().m(), contact.h().f().j()),
            eventsForQualificationState =
                EventsForQualificationState.Unknown(contact.h().e()),
        )

    /**
     * The same h().i() value fills both userId and connectionId. slug is applied with copy because
     * buildProfile takes no slug.
     */
    private fun fromConnectionUser(connectionUser: ConnectionUserData): PersonProfile = buildProfile(
        cards = connectionUserSectionsGenerator.a(connectionUser),
        userId = connectionUser.h().i(),
        connectionId = connectionUser.h().i(),
        rateHintState =
            rateHintStateGenerator.a(
                connectionUser.f().f().m(),
                connectionUser.f().f().j(),
            ),
        eventsForQualificationState = EventsForQualificationState.Unknown(connectionUser.f().e()),
    ).copy(slug = connectionUser.h().shareLink())

    /**
     * Public users have no connection id and the Unknown(false) state, so observeProfile never
     * appends EmptyCard for them. connectContextExists reaches only the card generator.
     */
    private fun fromPublicUser(publicUser: PublicUserData, connectContextExists: Boolean): PersonProfile =
        buildProfile(
            cards = publicUserSectionsGenerator.b(publicUser, connectContextExists),
            userId = publicUser.i(),
            connectionId = null,
            rateHintState = e0.HIDDEN,
            eventsForQualificationState = EventsForQualificationState.Unknown(false),
        ).copy(slug = publicUser.shareLink())

    /**
     * Built directly rather than through buildProfile, because the own profile needs an
     * editableProfile and showBlockMenu set to false. Both generators get the same custom fields,
     * which are null when no custom-fields event id was given.
     */
    private fun fromSelfUser(
        selfUser: s0,
        customFieldsFromEventData: SelfCustomFields?
    ): PersonProfile =
        PersonProfile(
            cards = selfUserSectionsGenerator.b(selfUser, customFieldsFromEventData),
            displayMeetingFeedbackHint = DisplayMeetingFeedbackHint.None,
            connectionId = null,
            userId = selfUser.f().i(),
            slug = selfUser.f().shareLink(),
            editableProfile = selfUserEditableProfileGenerator.a(selfUser, customFieldsFromEventData),
            hintState = e0.HIDDEN,
            showBlockMenu = false,
            eventsForQualificationState = EventsForQualificationState.Unknown(false)
        )

    // region Helpers

    private fun buildProfile(
        cards: List<PersonCard>,
        userId: String?,
        connectionId: String?,
        rateHintState: e0,
        eventsForQualificationState: EventsForQualificationState,
    ): PersonProfile = PersonProfile(
        cards = cards,
        displayMeetingFeedbackHint = DisplayMeetingFeedbackHint.None,
        connectionId = connectionId,
        userId = userId,
        editableProfile = null,
        hintState = rateHintState,
        showBlockMenu = true,
        eventsForQualificationState = eventsForQualificationState,
    )

    /**
     * Reads the qualification state, not the showBlockMenu field that buildProfile sets. Only
     * Unknown carries a flag, and None always yields false.
     */
    private fun showBlockMenuEnabled(profile: PersonProfile): Boolean =
        when (val status = profile.eventsForQualificationState) {
            EventsForQualificationState.None -> false
            is EventsForQualificationState.Unknown -> status.value
        }

    // region Entity-specific flows

    private fun fetchContact(contactId: String): Flow<PersonProfile> {
        // The repository result is nullable and has two variants. ContactFlow maps each emission
        // to a contact profile, a connection-user profile or the empty profile.
        val user = userRepository.x(contactId)
        return ContactFlow(user, this)
    }

    /**
     * The event person is scoped to the event id of an Event context, or to null for a Community
     * context. Each domain emission is converted to a PersonProfile.
     */
    private fun eventScopeFlow(eventPersonId: String, personContext: PersonContext): Flow<PersonProfile> {
        val data = personRepository.getEventPerson(eventPersonId, contextEventId(personContext))
        return EventScopeFlow(data, this)
    }

    /**
     * The default profile flow is built only when the caller omits it. fetchPerson passes a
     * fetchUser flow for users seen at an event, so their cards come from the user data while the
     * meetings still come from the provider.
     */
    private fun fetchEventPerson(
        eventPersonId: String,
        userId: String,
        personContext: PersonContext,
        profile: Flow<PersonProfile> = eventScopeFlow(eventPersonId, personContext),
    ): Flow<PersonProfile> {
        // Queried with the user id, the context event id, the event person id and limit. For users
        // seen at an event, the same id fills both the user and event person positions.
        val meetingData =
            meetingCardsProvider.e(userId, contextEventId(personContext), eventPersonId, limit)

        // Emits only after both the profile and the meeting data have emitted, then again whenever
        // either emits, each time pairing the latest values.
        val eventScopedFlow =
            profile.combine(meetingData) { personProfile, userMeeting ->
                PersonProfileWithMeetingData(personProfile, userMeeting)
            }

        // EventPersonFlow applies the meeting-card merge and the meeting cards to every pair,
        // using eventPersonId for the meeting section.
        return EventPersonFlow(eventScopedFlow, this, personContext, eventPersonId)
    }

    private suspend fun hasQualificationForm(qualificationFormEventId: String?): Boolean {
        // A null event id short-circuits to false, so the repository is asked only about a
        // concrete event.
        return qualificationFormEventId?.let { leadQualificationRepository.d(it) } ?: false
    }

    /**
     * connectionContextExists defaults to false and only ever reaches fromPublicUser.
     */
    private fun fetchUser(
        userId: String,
        customFieldsEventId: String?,
        connectionContextExists: Boolean = false
    ): Flow<PersonProfile> {
        // Emits an Optional. An empty Optional falls to the null branch below and yields
        // emptyPersonProfile.
        val user = userRepository.H(userId)

        // Without an event id, a single Optional.empty() is supplied so combine still gets a value
        // and a self user gets null custom fields.
        val additionalData = customFieldsEventId?.let {
            OptionalUserFlow(userRepository.G(customFieldsEventId))
        } ?: flowOf(Optional.empty())

        // note: if user repository emits a value and additionalData doesn't, nothing will be emitted
        return user.combine(additionalData) { personalData, customFieldsFromEventData ->
            when (val nonNullPersonalData = personalData.orElse(null)) {
                is x0.a -> {
                    // Connection users ignore the custom fields.
                    fromConnectionUser(nonNullPersonalData.d())
                }

                is x0.b -> {
                    // Public users get the connection-context flag but no custom fields.
                    fromPublicUser(nonNullPersonalData.d(), connectionContextExists)
                }

                is x0.c -> {
                    // Only the self user consumes the custom fields; an empty Optional becomes
                    // null here.
                    fromSelfUser(nonNullPersonalData.d(), customFieldsFromEventData.orElse(null))
                }

                null -> emptyPersonProfile
            }
        }
    }

    // endregion

    private fun contextEventId(personContext: PersonContext): String? = when (personContext) {
        is PersonContext.Event -> personContext.eventId
        is PersonContext.Community -> null
    }

    /**
     * Dispatches on the three entity kinds. Each branch returns a flow whose collection drives the
     * repository flows chosen here.
     */
    private fun fetchPerson(personEntity: com.valsafen.android.internal.i50.k): Flow<PersonProfile> {
        return when (personEntity) {
            is com.valsafen.android.internal.i50.k.b -> {
                val sourceId = personEntity.m()
                // Event persons pass m() as the event person id, p() as the user id and o() as the
                // context.
                fetchEventPerson(sourceId, personEntity.p(), personEntity.o())
            }
            is com.valsafen.android.internal.i50.k.c -> {
                // Custom fields are requested with m() only when E() equals o(). Every other user
                // is fetched with no custom-fields event id, and at an event gets the meetings an
                // event person gets (the user id standing for the event person id).
                if (userRepository.E() == personEntity.o()) {
                    // The user's own profile is the only case fetched with m() as the
                    // custom-fields event id. It does not go through fetchEventPerson.
                    fetchUser(personEntity.o(), personEntity.m())
                } else {
                    val user = fetchUser(personEntity.o(), null, false)
                    personEntity.m()?.let { fetchEventPerson(personEntity.o(), personEntity.o(), PersonContext.Event(it), user) } ?: user
                }
            }
            is com.valsafen.android.internal.i50.k.a -> {
                // Contacts are looked up by l() alone and never receive meeting data.
                fetchContact(personEntity.l())
            }
        }
    }

    /**
     * Runs before combineProfileWithMeetingCards for each emission. It rewrites the state of an
     * existing meeting card rather than adding one.
     */
    private fun mergeMeetingCard(
        personProfile: PersonProfile,
        eventId: String?,
        userMeetingData: UserMeetingData
    ): PersonProfile {
        val meetingCard = personProfile.cards
            .filterIsInstance<PersonMeetingCard>()
            .firstOrNull()

        // With no meeting card, or in a Community context where the event id is null, the profile
        // passes through unchanged.
        if (meetingCard == null || eventId == null) {
            return personProfile
        }

        // The guest check comes first and wins. For example, a Requested meeting at an event the
        // detector reports as a guest event still yields Guest.
        val mergedMeetingCard = meetingCard.copy(
            meetingState = if (guestPersonDetector.a(eventId)) {
                MeetingState.Guest
            } else {
                if (userMeetingData is UserMeetingData.Requested) {
                    MeetingState.Requested
                } else {
                    // Meeting maps to Available; NoMeeting, the only remaining case, maps to None.
                    if (userMeetingData is UserMeetingData.Meeting) MeetingState.Available else MeetingState.None
                }
            }
        )

        // Every PersonMeetingCard is replaced by the merged copy of the first one, so a profile
        // with two meeting cards ends up with two identical cards.
        val updatedCards = personProfile.cards
            .map { card ->
                if (card is PersonMeetingCard) {
                    mergedMeetingCard
                } else {
                    card
                }
            }

        return personProfile.copy(cards = updatedCards)
    }

    // region Flow wrappers
    private class PersonProfileFlow(
        private val flow: Flow<PersonProfile>,
        private val facade: PersonProfileFacade,
        private val personEntity: com.valsafen.android.internal.i50.k,
    ) : Flow<PersonProfile> {
        private class PersonProfileFlowCollector(
            private val downstream: FlowCollector<PersonProfile>,
            private val facade: PersonProfileFacade,
            private val personEntity: com.valsafen.android.internal.i50.k,
        ) : FlowCollector<PersonProfile> {
            /**
             * For each emission, the guest detector is called once per meeting card. Its result is
             * OR-ed with the card's existing flag, so a true flag from upstream is never cleared.
             */
            override suspend fun emit(value: PersonProfile) {
                downstream.emit(
                    value.copy(
                        cards = value.cards.map { card ->
                            if (card is PersonMeetingCard) {
                                card.copy(
                                    isGuestMeeting =
                                        facade.guestPersonDetector.a(
                                            com.valsafen.android.internal.la0.a(personEntity)
                                        ) ||
                                        card.isGuestMeeting
                                )
                            } else {
                                card
                            }
                        },
                    )
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<PersonProfile>) {
            // Wraps the downstream collector for each collection, so every subscriber gets its own
            // mapping collector.
            flow.collect(PersonProfileFlowCollector(collector, facade, personEntity))
        }
    }

    private class OptionalUserFlow(
        private val flow: Flow<SelfCustomFields>,
    ) : Flow<Optional<SelfCustomFields>> {
        private class OptionalUserFlowCollector(
            private val downstream: FlowCollector<Optional<SelfCustomFields>>,
        ) : FlowCollector<SelfCustomFields> {
            override suspend fun emit(value: SelfCustomFields) {
                // Wrapping each value lets this flow share a type with the Optional.empty()
                // default used in fetchUser.
                downstream.emit(Optional.of(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<Optional<SelfCustomFields>>) {
            flow.collect(OptionalUserFlowCollector(collector))
        }
    }

    private class EventPersonFlow(
        private val flow: Flow<PersonProfileWithMeetingData>,
        private val facade: PersonProfileFacade,
        private val personContext: PersonContext,
        private val eventPersonId: String,
    ) : Flow<PersonProfile> {
        private class EventPersonFlowCollector(
            private val downstream: FlowCollector<PersonProfile>,
            private val facade: PersonProfileFacade,
            private val personContext: PersonContext,
            private val eventPersonId: String,
        ) : FlowCollector<PersonProfileWithMeetingData> {
            override suspend fun emit(value: PersonProfileWithMeetingData) {
                // Order matters: mergeMeetingCard first sets the meeting card's state, then
                // combineProfileWithMeetingCards appends cards and the hint. Both steps read the
                // same userMeetingData.
                downstream.emit(
                    facade.mergeMeetingCard(
                        value.personProfile,
                        facade.contextEventId(personContext),
                        value.userMeetingData
                    ).let { newProfile ->
                        facade.combineProfileWithMeetingCards(eventPersonId, newProfile, value.userMeetingData)
                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<PersonProfile>) {
            flow.collect(EventPersonFlowCollector(collector, facade, personContext, eventPersonId))
        }
    }

    private class EventScopeFlow(
        private val flow: Flow<c0>,
        private val facade: PersonProfileFacade,
    ) : Flow<PersonProfile> {
        private class EventScopeFlowCollector(
            private val downstream: FlowCollector<PersonProfile>,
            private val facade: PersonProfileFacade,
        ) : FlowCollector<c0> {
            override suspend fun emit(value: c0) {
                // Each domain value is converted independently; nothing is carried over from
                // earlier emissions.
                downstream.emit(facade.personDomainDataToViewDataConverter.convert(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<PersonProfile>) {
            flow.collect(EventScopeFlowCollector(collector, facade))
        }
    }

    private class ContactFlow(
        private val flow: Flow<com.valsafen.android.internal.u00.a?>,
        private val facade: PersonProfileFacade,
    ) : Flow<PersonProfile> {
        private class ContactFlowCollector(
            private val downstream: FlowCollector<PersonProfile>,
            private val facade: PersonProfileFacade,
        ) : FlowCollector<com.valsafen.android.internal.u00.a?> {
            override suspend fun emit(value: com.valsafen.android.internal.u00.a?) {
                // The a variant is a plain contact and the b variant a connection user, while null
                // becomes the shared empty profile.
                downstream.emit(
                    when (value) {
                        is com.valsafen.android.internal.u00.a.a -> {
                            facade.fromContact(value.d())
                        }

                        is com.valsafen.android.internal.u00.a.b -> {
                            facade.fromConnectionUser(value.d())
                        }

                        null -> facade.emptyPersonProfile
                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<PersonProfile>) {
            flow.collect(ContactFlowCollector(collector, facade))
        }
    }
    // endregion

    private companion object {
        /**
         * Passed as the last argument to meetingCardsProvider.e in every fetchEventPerson call.
         */
        private const val limit = 2
    }
}
