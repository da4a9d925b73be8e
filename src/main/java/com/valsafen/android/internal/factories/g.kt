/*
 * Reads the user's chat data from the chat GraphQL client and turns each answer into the app's own
 * types, as RxJava streams. One-shot queries run in rxSingle through executeOrThrow, so a response
 * with errors or no data fails the Single. Live streams go through toObservable, where an error
 * response ends the stream. Both the channel page and the channel updates read the account from
 * the injected selection holder, so a chat account has to be selected first.
 */
package com.valsafen.android.internal.factories

import com.apollographql.apollo3.ApolloClient
import com.dravono.apps.android.chatapi.ChannelUsersQuery
import com.dravono.apps.android.chatapi.ChannelUsersUpdatedSubscription
import com.dravono.apps.android.chatapi.LiveChannelDetailsQuery
import com.dravono.apps.android.chatapi.OwnedUsersQuery
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.valsafen.android.internal.chatclient.ChatApollo
import com.valsafen.android.internal.graphql.executeOrThrow
import com.valsafen.android.internal.graphql.toObservable
import com.valsafen.android.internal.k60.d
import com.valsafen.android.internal.p00.a
import com.valsafen.android.internal.q00.i
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import javax.inject.Inject

/**
 * The user's chats, through the chat API: the accounts they chat as (z), their channels a page at a time (w),
 * the channels' changes as they happen (L), a live channel's details (B). Channels are those of the account
 * selected in [accounts].
 */
class g @Inject constructor(
    @ChatApollo private val client: ApolloClient,
    private val accounts: d,
) {
    fun z(): Single<OwnedUsersQuery.Data> = rxSingle { client.query(OwnedUsersQuery()).executeOrThrow() }

    fun w(page: Int): Single<i<ChannelUserFragment>> = rxSingle {
        // Fails the Single with IllegalArgumentException when no account is selected, before any
        // query is sent.
        val userId = requireNotNull(accounts.c()) { "No chat account selected" }.id
        // The page number is passed as the caller gives it, and each page asks for PAGE_SIZE (20)
        // channels.
        val channels = client.query(ChannelUsersQuery(userId, page, PAGE_SIZE)).executeOrThrow().channelUsers
        i(channels.page, channels.hasNextPage, channels.items.map { it.channelUserFragment })
    }

    /**
     * switchMap drops the previous account's subscription as soon as another account is selected,
     * so updates only come for the current one. LATEST keeps just the newest list when the
     * consumer lags.
     */
    fun L(): Flowable<List<ChannelUserFragment>> = accounts.selections()
        .switchMap { user ->
            client.subscription(ChannelUsersUpdatedSubscription(user.id)).toObservable()
                .map { data -> data.channelUsersUpdated.map { it.channelUserFragment } }
        }
        .toFlowable(BackpressureStrategy.LATEST)

    fun B(accountId: String, channelId: String): Observable<a> =
        client.query(LiveChannelDetailsQuery(accountId, channelId)).toObservable().map { data ->
            val channel = data.channel
            // A missing channel still yields a value, with null ids and texts and an empty
            // planning list.
            a(
                a.Details(channel?.id, channel?.name),
                channel?.event?.id,
                a.Info(channel?.description, channel?.event?.title),
                channel?.plannings.orEmpty().map { it.linkedPlanning },
            )
        }

    companion object {
        const val PAGE_SIZE = 20
    }
}
