package com.valsafen.android.internal.graphql

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asObservable

/** A response without data, or with GraphQL errors, as an exception that keeps what came back. */
open class ResponseException(val data: Any?, message: String) : Exception(message)

fun <T> T?.toOptional(): Optional<T?> = Optional.presentIfNotNull(this)

fun <D : Operation.Data> ApolloResponse<D>.requireData(): D {
    if (hasErrors()) {
        val message = errors.orEmpty().joinToString { it.message }
        // An error that names its reason by a code (extensions.code) keeps it.
        val code = errors.orEmpty().firstNotNullOfOrNull { it.extensions?.get("code") as? String }
        throw if (code != null) com.valsafen.android.internal.t20.d(code, data, message) else ResponseException(data, message)
    }
    return data ?: throw ResponseException(null, "No data in the response of ${operation.name()}")
}

/** Every response of the call (cache and/or network), as its data; errors end the flow. */
fun <D : Operation.Data> ApolloCall<D>.toDataFlow(): Flow<D> = toFlow().map { it.requireData() }

fun <D : Operation.Data> ApolloCall<D>.toObservable(): Observable<D> = toDataFlow().asObservable()

suspend fun <D : Operation.Data> ApolloCall<D>.executeOrThrow(): D = execute().requireData()

/** The call's data; the server's errors (e.g. a refused bookmark) end it with their message. */
suspend fun <D : Operation.Data> ApolloCall<D>.awaitData(): D? = execute().requireData()

suspend fun <D : Mutation.Data> ApolloClient.mutateOrThrow(mutation: Mutation<D>): D =
    mutation(mutation).executeOrThrow()
