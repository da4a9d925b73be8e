package com.valsafen.android.internal.e00

import com.apollographql.apollo3.ApolloClient
import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.dravono.apps.android.coreapi.PersonProfileUserQuery
import com.dravono.apps.android.coreapi.SelfQuery
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.connection2.Connection2
import com.valsafen.android.internal.connection2.ConnectionConverter
import com.valsafen.android.internal.graphql.toDataFlow
import com.valsafen.android.internal.offlinesync.OfflineScanSyncHandler
import com.valsafen.android.internal.profile.ConnectionUserConverter
import com.valsafen.android.internal.profile.PublicUserConverter
import com.valsafen.android.internal.profile.SelfCustomFields
import com.valsafen.android.internal.profile.SelfCustomFieldsFromEventConverter
import com.valsafen.android.internal.profile.s0
import com.valsafen.android.internal.profile.x0
import com.valsafen.android.internal.u00.a
import io.reactivex.rxjava3.core.Completable
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.rxCompletable

/**
 * The users as the person profile reads them from the core API: a user by id (H), a connection by id (x) and the
 * signed-in user's id (E), the signed-in user's custom fields at an event (G); Z updates the signed-in user's profile, U sends the scans taken offline.
 */
@Singleton
class p0 @Inject internal constructor(
    @CoreApollo private val client: ApolloClient,
    private val connectionConverter: ConnectionConverter,
    private val connectionUserConverter: ConnectionUserConverter,
    private val publicUserConverter: PublicUserConverter,
    private val selfCustomFieldsFromEventConverter: SelfCustomFieldsFromEventConverter,
    private val coreClient: CoreApolloClient,
    private val offlineScanSyncHandler: OfflineScanSyncHandler,
    private val pendingContactInfo: com.valsafen.android.internal.h00.PendingContactInfoStore,
) {
    @Volatile
    private var selfId: String? = null

    /** The signed-in user's id, asked of the backend once. */
    fun E(): String = selfId ?: runBlocking(Dispatchers.IO) {
        client.query(SelfQuery()).toDataFlow().first().self.selfUser.basicUserInfo.id
    }.also { selfId = it }

    /** Empty when the backend knows no such user. */
    fun H(userId: String): Flow<Optional<x0>> =
        client.query(PersonProfileUserQuery(userId)).toDataFlow().map { data ->
            val user = data.user
            Optional.ofNullable(
                user?.onCore_ConnectionUser?.let { x0.a(connectionUserConverter.convert(it.connectionUser)) }
                    ?: user?.onCore_SelfUser?.let { x0.c(s0(publicUserConverter.convert(it.publicUser), it.selfUser)) }
                    ?: user?.onCore_PublicUser?.let { x0.b(publicUserConverter.convert(it.publicUser)) },
            )
        }

    /** Null when the backend knows no such connection. */
    fun x(connectionId: String): Flow<a?> =
        client.query(ConnectionQuery(connectionId)).toDataFlow().map { data ->
            when (val connection = data.connection?.let(connectionConverter::convert)) {
                is Connection2.ContactConnection -> a.a(connection.connectionContact)
                is Connection2.UserConnection -> a.b(connection.connectionUser)
                null -> null
            }
        }

    fun G(eventId: String): Flow<SelfCustomFields> =
        client.query(FetchSelfCustomFieldsQuery(eventId)).toDataFlow().map { selfCustomFieldsFromEventConverter.convert(it) }

    fun Z(input: Core_UserInput): Completable = coreClient.updateUser(input)

    fun U(): Completable = rxCompletable { offlineScanSyncHandler.syncPendingScans() }
    /** Rates the connection to [userId]. */
    fun O(userId: String, rating: Float): io.reactivex.rxjava3.core.Completable = coreClient.updateConnectionRating(userId, rating)

    /** Sets the note and tags of the connection to [userId]. */
    fun V(userId: String, note: String?, tags: List<String>?): io.reactivex.rxjava3.core.Completable =
        coreClient.updateConnection(userId, note, tags)

    /** Keeps [info] on the device until ContactInfoWorker sends it. */
    fun W(info: com.valsafen.android.internal.h00.b): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction { pendingContactInfo.put(info) }

    /** The qualification of [userId]'s connection still waiting on the device to be sent, if any. */
    fun y(userId: String): io.reactivex.rxjava3.core.Maybe<com.valsafen.android.internal.h00.b> =
        io.reactivex.rxjava3.core.Maybe.fromCallable { pendingContactInfo.get(userId) }

    /** Sends every qualification kept on the device (note and tags, then the rating), dropping each once sent. */
    fun sendPendingContactInfo(): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Observable.fromIterable(pendingContactInfo.all()).concatMapCompletable { info ->
            val rating = info.rating?.let { O(info.userId, it.toFloat()) } ?: io.reactivex.rxjava3.core.Completable.complete()
            V(info.userId, info.note, info.tags).andThen(rating).doOnComplete { pendingContactInfo.remove(info.userId) }
        }
}
