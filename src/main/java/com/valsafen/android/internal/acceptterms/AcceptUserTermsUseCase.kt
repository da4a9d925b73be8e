/*
 * Sends a person's answers to the event's terms as a GraphQL mutation through the core Apollo
 * client. It then maps the userTerms in the response into UserTerm values.
 */
package com.valsafen.android.internal.acceptterms

import com.apollographql.apollo3.ApolloClient
import com.dravono.apps.android.coreapi.AcceptEventUserTermsMutation
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.graphql.mutateOrThrow
import com.valsafen.android.internal.model.UserTerm
import javax.inject.Inject

/** Sends the person's answers to the event's terms; returns the terms still to be answered. */
class AcceptUserTermsUseCase @Inject constructor(@CoreApollo private val client: ApolloClient) {
    /**
     * Both id lists go into AcceptEventUserTermsMutation unchanged. Each returned userTerm becomes
     * a UserTerm of its id, description and required flag, in response order. An empty response
     * therefore yields an empty list.
     */
    suspend fun accept(personId: String, permissions: List<String>, selectedPermissions: List<String>): List<UserTerm> =
        client.mutateOrThrow(AcceptEventUserTermsMutation(personId, permissions, selectedPermissions)).userTerms
            .map { UserTerm(it.eventUserTerm.id, it.eventUserTerm.description, it.eventUserTerm.required) }
}
