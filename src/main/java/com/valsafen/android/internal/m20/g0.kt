/*
 * Reads and writes lead qualification data through the core GraphQL client. Every read uses
 * FetchPolicy.NetworkOnly, and executeOrThrow turns a failed response into an exception for the
 * caller. Form reads map the generated query types into app models: toMember builds each
 * exhibitor, and toField builds each field by its server type. Writing sends all answers for one
 * form and one connection as a single mutation.
 */
package com.valsafen.android.internal.m20

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.dravono.apps.android.coreapi.EventQualificationFormsQuery
import com.dravono.apps.android.coreapi.EventsForQualificationQuery
import com.dravono.apps.android.coreapi.QualificationFormsQuery
import com.dravono.apps.android.coreapi.SubmitQualificationAnswersMutation
import com.dravono.apps.android.coreapi.type.Core_QualificationAnswerInput
import com.dravono.apps.android.coreapi.type.Core_QualificationFieldType
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.definitions.BaseDefinition
import com.valsafen.android.internal.exhibitor.p
import com.valsafen.android.internal.exhibitor2.g
import com.valsafen.android.internal.fields.QualificationField
import com.valsafen.android.internal.graphql.executeOrThrow
import com.valsafen.android.internal.graphql.mutateOrThrow
import com.valsafen.android.internal.j10.i
import com.valsafen.android.internal.z00.d
import com.valsafen.android.internal.z00.u
import com.valsafen.android.internal.z00.v
import java.io.IOException
import javax.inject.Inject

/**
 * Lead qualification on the core API: the events a connection can be qualified at (c), the forms of
 * the user's exhibitors with the answers given so far (a), and saving answers (e). Answers change on
 * the server, so the reads always go to the network.
 */
class g0 @Inject constructor(@CoreApollo private val client: ApolloClient) {

    /**
     * Gives each event node null for g's third argument. A missing connection or event list yields
     * an empty list rather than an error.
     */
    suspend fun c(connectionId: String): List<g> =
        client.query(EventsForQualificationQuery(connectionId)).fetchPolicy(FetchPolicy.NetworkOnly).executeOrThrow()
            .connection?.eventsForQualification?.nodes.orEmpty().map { g(it.id, it.title, null, it.startDate, it.endDate) }

    /**
     * The person and the exhibitor list with its slug come from the same response, so one network
     * round trip fills the whole result.
     */
    suspend fun a(eventId: String, connectionId: String): v {
        val forms = client.query(QualificationFormsQuery(eventId, connectionId)).fetchPolicy(FetchPolicy.NetworkOnly)
            .executeOrThrow().qualificationForms
        val person = forms.person
        return v(
            com.valsafen.android.internal.f20.g0(person.firstName, person.lastName, person.jobTitle, person.organization, person.pictureUrl),
            v.a(forms.exhibitors.map { toMember(it) }, forms.slug),
        )
    }

    /** Whether the user's exhibitors at the event hold any qualification form. */
    suspend fun b(eventId: String): Boolean =
        client.query(EventQualificationFormsQuery(eventId)).fetchPolicy(FetchPolicy.NetworkOnly).executeOrThrow()
            .qualificationForms.exhibitors.any { it.forms.isNotEmpty() }

    /**
     * Each answer becomes one input of question id and value. An empty list still sends the
     * mutation.
     */
    suspend fun e(formId: String, connectionId: String, answers: List<i>) {
        client.mutateOrThrow(
            SubmitQualificationAnswersMutation(formId, connectionId, answers.map { Core_QualificationAnswerInput(it.questionId, it.value) }),
        )
    }

    private fun toMember(exhibitor: QualificationFormsQuery.Exhibitor): d<u> = d(
        p.b(p.a(exhibitor.id, exhibitor.name, exhibitor.group, exhibitor.logoUrl, exhibitor.communityId), p.c(exhibitor.booth)),
        exhibitor.canQualify,
        exhibitor.forms.map { form -> u(form.id, form.fields.map { toField(it) }) },
    )

    /**
     * A missing placeholder becomes an empty string, and missing options become an empty choice
     * list.
     */
    private fun toField(field: QualificationFormsQuery.Field): QualificationField {
        val base = BaseDefinition(field.id, field.title, field.placeholder.orEmpty())
        val choices = field.options.orEmpty().map { QualificationField.Option(it.id, it.label) }
        // Any field type not listed below throws IOException, so one unknown field fails the whole
        // form read.
        return when (field.type) {
            // Text fields keep only the first answer, or null when none was given.
            Core_QualificationFieldType.SHORT_TEXT -> QualificationField.ShortText(
                QualificationField.Data(QualificationField.TextDefinition(base, field.maxCharacters), field.answer.firstOrNull()),
            )
            Core_QualificationFieldType.LONG_TEXT -> QualificationField.LongText(
                QualificationField.Data(QualificationField.TextDefinition(base, field.maxCharacters), field.answer.firstOrNull()),
            )
            // Keeps, in option order, each option whose id is among the answers, and drops answer
            // ids with no matching option. For example, options a, b, c with answers c, x, a give
            // the selection a, c.
            Core_QualificationFieldType.MULTIPLE_CHOICE -> QualificationField.MultipleChoice(
                QualificationField.Data(QualificationField.ChoiceDefinition(base, choices), choices.filter { it.id in field.answer }),
            )
            // Takes the option whose id matches the first answer, or null when there is no answer
            // or no option matches.
            Core_QualificationFieldType.SINGLE_CHOICE -> QualificationField.SingleChoice(
                QualificationField.Data(QualificationField.ChoiceDefinition(base, choices), choices.firstOrNull { it.id == field.answer.firstOrNull() }),
            )
            else -> throw IOException("Unknown field type ${field.type.rawValue}")
        }
    }
}
