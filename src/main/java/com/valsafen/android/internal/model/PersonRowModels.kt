package com.valsafen.android.internal.model

import com.valsafen.android.internal.featuredcard.PeopleViewFeaturedCard
import com.valsafen.android.internal.i50.m
import com.valsafen.android.internal.i50.u

/** A person as a list row shows them (basic data, relation, online), under the name the Compose row reads. */
typealias PersonSummary = com.valsafen.android.internal.i50.t

/** A people-list row: the person and what the list shows of them below their name. */
class PersonDetailsWithPeopleViewFeaturedCard(
    private val personSummary: PersonSummary,
    private val personInfoState: PeopleViewFeaturedCard,
) {
    fun personSummary(): PersonSummary = personSummary

    fun personInfoState(): PeopleViewFeaturedCard = personInfoState

    companion object {
        /** The row the previews show. */
        val SUMMARY_SAMPLE_ONE = PersonDetailsWithPeopleViewFeaturedCard(
            u("personId", ContactInfo("FirstName", "LastName", "position", "Company", null), m.CONNECTED, true),
            PeopleViewFeaturedCard("Speaker", emptyList(), 0, emptyList(), listOf("Details")),
        )
    }
}
