package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.fragment.PayloadError
import com.valsafen.android.internal.graphql.ResponseException
import javax.inject.Inject

/** Turns the payload errors that a mutation reports into an exception carrying the server's reason. */
class GraphqlResponseErrorConverter @Inject constructor() {
    fun checkErrors(errors: List<PayloadError>?) {
        if (!errors.isNullOrEmpty()) {
            throw ResponseException(errors, errors.joinToString("; ") { it.message })
        }
    }
}
