package com.valsafen.android.internal.factories

import com.apollographql.apollo3.ApolloClient
import com.dravono.apps.android.coreapi.LogoutMutation
import com.dravono.apps.core.data.model.user.MeData
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import javax.inject.Inject

/** The signed-in user's account on the backend: z() loads the Me data, k() ends the session remotely. */
class a @Inject constructor(
    private val client: CoreApolloClient,
    @CoreApollo private val apollo: ApolloClient,
) {
    fun z(): Single<MeData> = rxSingle {
        val me = client.getMe().me
        MeData(me.selfUser, me.language, me.hasTickets, me.hasHiddenTicket)
    }

    suspend fun k() {
        apollo.mutation(LogoutMutation()).execute().dataAssertNoErrors
    }
}
