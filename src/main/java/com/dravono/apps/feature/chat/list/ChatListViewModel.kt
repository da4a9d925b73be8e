/*
 * Builds the paged chat list state for the signed-in user and for the accounts that user can act
 * as. Pages come from chatsRepository.w, but only after fetchAccounts has filled accounts once.
 * Each page is merged with the items already in state, deduplicated by id and sorted by F()
 * descending, and the result is posted. A separate stream from chatsRepository.L() merges updated
 * channels into the same list. Refreshing through b() or selectAccount clears the list and the
 * paging counters and starts again at page 0.
 */
package com.dravono.apps.feature.chat.list

import android.content.res.Resources
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.core.ui.base.BaseViewModel
import com.valsafen.android.internal.b00.o
import com.valsafen.android.internal.base.BaseDependencies
import com.valsafen.android.internal.factories.g
import com.valsafen.android.internal.i50.s
import com.valsafen.android.internal.i50.u
import com.valsafen.android.internal.k60.d
import com.valsafen.android.internal.k60.h
import com.valsafen.android.internal.q00.i
import com.valsafen.android.internal.t60.i0
import com.valsafen.android.internal.t60.j0
import com.valsafen.android.internal.w30.x
import com.valsafen.android.internal.z60.a
import com.valsafen.android.internal.z60.l
import com.valsafen.android.internal.z60.m
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class ChatListViewModel @Inject constructor(
    baseDependencies: BaseDependencies,
    private val resources: Resources,
    private val chatsRepository: g,
    private val chatAccountCommunicator: d,
    private val messageMapper: com.valsafen.android.internal.l60.t
) : BaseViewModel<l>(baseDependencies), x {

    /**
     * Index of the last page the server reported; -1 means nothing has loaded yet, so the next
     * request is for page 0.
     */
    private var lastFetchedPage = -1
    private var hasNextPage = true
    /**
     * Set while a page request is subscribed and cleared in doFinally, so a second fetchNextPage
     * call during a request is only logged.
     */
    private var isFetchingNextPage = false
    /**
     * Kept apart from the general disposables so b() can cancel just the running page request.
     */
    private var nextPageDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Filled once by fetchAccounts and replaced by selectAccount; callers can read it but not
     * assign it.
     */
    var accounts = emptyList<com.valsafen.android.internal.a70.a>()
        private set

    override fun onInit() {
        super.onInit()
        // Posts an empty list before the first page so later merges in onNextPage and
        // onNextPageError have a state to read.
        updateState(l(emptyList()))
        fetchNextPage()

        val chatUserUpdates = chatsRepository.L()
            .subscribeOn(preferences.io())
            .observeOn(preferences.main())

        // Errors are swallowed by the empty onError, so a failing update stream never replaces the
        // list with an error state.
        addDisposable(
            chatUserUpdates
                .o(1000L, "Error observing chat list changes")
                .subscribeBy(onError = {}, onNext = ::onChatUpdated)
        )
    }

    /**
     * Disposing first keeps a stale response from an earlier page being merged into the cleared
     * list.
     */
    override fun b() {
        nextPageDisposable?.dispose()
        isFetchingNextPage = false
        hasNextPage = true
        lastFetchedPage = -1
        postState(
            l(
                emptyList(),
                visibleAccounts,
                isRefreshing = true,
            )
        )
        // Because lastFetchedPage is back to -1, this requests page 0 and shows the larger set of
        // m.f entries.
        fetchNextPage()
    }

    /**
     * Matches by k(), so the passed account, not the stored one, becomes the single selected
     * entry, and every other entry is cleared.
     */
    fun selectAccount(account: com.valsafen.android.internal.a70.a) {
        accounts = accounts.map {
            if (it.k() == account.k()) {
                account.copy(isSelected = true)
            } else {
                it.copy(isSelected = false)
            }
        }
        chatAccountCommunicator.g(account.m())
        // Reloads from page 0 so the list and member filtering follow the new account.
        b()
    }

    fun fetchNextPage() {
        // When not logged in, an empty list is posted and no request is made, and the paging
        // counters stay as they are.
        if (getSessionMode() != com.valsafen.android.internal.h60.a.LOGGED_IN) {
            postState(l(emptyList(), isLoading = false))
        } else if (hasNextPage && !isFetchingNextPage) {
            val page = lastFetchedPage + 1
            val loadingItems = when (page == 0) {
                // insert multiple items only for the first page
                true -> List(9) { m.f }
                false -> listOf(m.f)
            }
            // The m.f entries are appended to the current list; onNextPage and onNextPageError
            // both remove them again.
            postState(
                l(
                    state.p() + loadingItems,
                    visibleAccounts,
                    isRefreshing = page == 0,
                )
            )
            fetchAccounts()
                .subscribeOn(preferences.io())
                .andThen(io.reactivex.rxjava3.core.Single.defer { chatsRepository.w(page) })
                .doOnSubscribe {
                    isFetchingNextPage = true
                }
                .doFinally {
                    isFetchingNextPage = false
                }
                .subscribeBy(onError = ::onNextPageError, onSuccess = ::onNextPage)
                .let {
                    nextPageDisposable = it
                    addDisposable(it)
                }
        } else {
            // Reached when the server said there is no next page, or when a request is already
            // running.
            Timber.w(
                "There is nothing to fetch, or new page is now being fetched.\n" +
                    "lastFetchedPage: $lastFetchedPage, hasNextPage: $hasNextPage, isFetchingNextPage: $isFetchingNextPage"
            )
        }
    }

    /**
     * The page index and hasNextPage come from the response, not from the requested page number.
     */
    private fun onNextPage(response: i<ChannelUserFragment>) {
        lastFetchedPage = response.h()
        hasNextPage = response.g()
        val newChats = response.i().mapNotNull { toChatItem(it) }
        val oldChats = state.p().filterIsInstance<a>()
        // New chats go first, so distinctBy in publishChats keeps the fresh copy when an id
        // appears in both.
        publishChats(newChats.asSequence() + oldChats)
    }

    /**
     * The paging counters are left unchanged, so the next fetchNextPage asks for the same page
     * again.
     */
    private fun onNextPageError(error: Throwable) {
        Timber.e(error, "Error fetching next page")
        val errorState = tracker.getErrorMessage(error)
        val chats = state.p().filter { chat -> chat !is m }
        postState(state.copy(chats = chats, error = errorState, isRefreshing = false))
    }

    private fun fetchAccounts(): Completable {
        // Accounts are loaded only while the list is empty; once filled, this returns
        // Completable.complete() without calling the repository.
        if (accounts.isNotEmpty()) {
            return io.reactivex.rxjava3.core.Completable.complete()
        }
        // Each owned user becomes an account from its exhibitor fragment if it has one, otherwise
        // from its externalUser; an owned user with neither is dropped by mapNotNull.
        return chatsRepository.z()
            .map { data ->
                data.viewer.ownedUsers.mapNotNull { ownedUser ->
                    val hasChannel = ownedUser.channelUserCount > 0
                    val exhibitor = ownedUser.externalRessource?.externalExhibitorFragment
                    if (exhibitor != null) {
                        com.valsafen.android.internal.a70.a(
                            com.valsafen.android.internal.t60.i(
                                exhibitor.id,
                                exhibitor.displayName,
                                exhibitor.pictureUrl
                            ),
                            "",
                            ownedUser.channelWithUnreadMessageCount,
                            hasChannel
                        )
                    } else {
                        ownedUser.externalRessource?.externalUser?.let { user ->
                            com.valsafen.android.internal.a70.a(
                                i0(
                                    u(
                                        user.id,
                                        s(
                                            user.firstName.orEmpty(),
                                            user.lastName.orEmpty(),
                                            user.jobTitle,
                                            user.organization,
                                            user.pictureUrl,
                                        ),
                                        com.valsafen.android.internal.i50.m.SELF,
                                        true,
                                    )
                                ),
                                resources.getString(h.r.Z1),
                                ownedUser.channelWithUnreadMessageCount,
                                hasChannel
                            )
                        }
                    }
                }
            }
            .doOnSuccess {
                val fetchedAccounts = it.toMutableList()
                // Falls back to the first fetched account. For example, if c() returns null and
                // three accounts arrive, the first one is marked selected; if c() gives an id not
                // in the list, indexOfFirst returns -1 and nothing is selected.
                val selectedAccountId = chatAccountCommunicator.c()?.id
                    ?: fetchedAccounts.firstOrNull()?.k()
                val selectedAccountIndex = fetchedAccounts.indexOfFirst { account -> account.k() == selectedAccountId }
                if (selectedAccountIndex > -1) {
                    val selected = fetchedAccounts[selectedAccountIndex].copy(isSelected = true)
                    fetchedAccounts[selectedAccountIndex] = selected
                    chatAccountCommunicator.g(selected.m())
                }
                // Assigned even when nothing was selected, so later calls skip the repository.
                accounts = fetchedAccounts
            }
            .ignoreElement()
    }

    /**
     * Updated channels replace old items with the same id; old items come first here, but no ids
     * are shared after the filter.
     */
    private fun onChatUpdated(userChannels: List<ChannelUserFragment>) {
        val newChats = userChannels.mapNotNull(::toChatItem)
        val oldChats = state.p()
            .asSequence()
            .filterIsInstance<a>()
            .filterNot { newChats.any { newChat -> newChat.id == it.id } }
        publishChats(oldChats + newChats)
    }

    /**
     * distinctBy keeps the first item for each id; the sort is stable, so items with equal F()
     * keep their merged order.
     */
    private fun publishChats(chatItems: Sequence<a>) {
        val newChats = chatItems
            .distinctBy { it.id }
            .sortedByDescending { it.F() }
            .toList()
        postState(
            l(
                newChats,
                visibleAccounts,
                isRefreshing = false,
            )
        )
    }

    private fun toChatItem(getChannelUser: ChannelUserFragment): a? {
        val lastMessage = getChannelUser.channel.channelFragment.lastMessage.firstOrNull()
        val preview = lastMessage?.messageFragment?.let { messagePreview(it) }
        val message = getChannelUser.channel.channelFragment.lastMessage
            .firstOrNull()
            ?.messageFragment
            ?.let { messageMapper.c(it) }

        // True only when the mapper returns a j0 whose x() is false; a missing last message gives
        // false.
        val lastMessageVisible = message is j0 && !message.x()

        // Set only for channels with exactly two users, taking the picture of the first user that
        // has an exhibitor fragment.
        val exhibitorPictureUrl = if (getChannelUser.channel.channelFragment.channelUserCount == 2) {
            getChannelUser.channel.channelFragment.users.mapNotNull {
                it.userFragment.externalRessource?.externalExhibitorFragment
            }.firstOrNull()?.pictureUrl
        } else {
            null
        }

        // Drops the selected account's own user and sorts missing pictures last, for example
        // [null, "u1", "", "u2"] becomes ["u1", "u2", null, ""].
        val members = getChannelUser.channel.channelFragment.users
            .filter { it.userFragment.id != selectedAccount?.k() }
            .map { user -> user.userFragment.externalRessource?.externalRessourceInterfaceFragment?.pictureUrl }
            .sortedBy { it.isNullOrEmpty() }

        // Channel users without latestActivityAt are skipped here; mapNotNull at the callers drops
        // the null, and the value passed further down relies on this check.
        if (getChannelUser.latestActivityAt == null) {
            Timber.e(
                "Error! ChannelUser with id=${getChannelUser.id} doesn't have a latestActivityAt()!"
            )
            return null
        }

        return a(
            getChannelUser.channel.channelFragment.id,
            getChannelUser.id,
            getChannelUser.channelDisplayName,
            preview,
            getChannelUser.latestActivityAt,
            getChannelUser.notSeenMessageCount,
            getChannelUser.channel.channelFragment.type == ChannelType.LIVESTREAM,
            members,
            getChannelUser.channel.channelFragment.imageUrl,
            getChannelUser.channel.channelFragment.channelUserCount,
            lastMessageVisible,
            exhibitorPictureUrl,
        )
    }

    /**
     * A running call shows the creator's name, or "?" if the name is missing; an ended call shows
     * a fixed string; otherwise the content is used with line breaks turned into spaces, so
     * "Hi\nthere" becomes "Hi there", and null content gives "".
     */
    private fun messagePreview(message: MessageFragment): String {
        val videoCallRoom = message.videoCallRoom?.videoCallRoom
        return when {
            videoCallRoom != null && !videoCallRoom.hasEnded -> {
                val name = videoCallRoom.createdBy
                    ?.user?.userFragment?.externalRessource
                    ?.externalRessourceInterfaceFragment
                    ?.displayName
                    ?: "?"
                resources.getString(h.r.Yq, name)
            }
            videoCallRoom != null && videoCallRoom.hasEnded -> resources.getString(h.r.Wq)
            else -> {
                message.content?.replace("\n", " ").orEmpty()
            }
        }
    }

    /**
     * Keeps an account when j() is true, or when m() is an i0, which is the form fetchAccounts
     * builds for an externalUser.
     */
    val visibleAccounts: List<com.valsafen.android.internal.a70.a>
        get() = accounts
            .filter { it.j() || it.m() is i0 }

    /**
     * Returns the first account whose o() is true, or null before accounts load; toChatItem uses
     * its k() to leave that user out of members.
     */
    val selectedAccount: com.valsafen.android.internal.a70.a?
        get() = accounts
            .firstOrNull { it.o() }

    /**
     * Only calls checkLoggedIn; it does not reset the paging counters itself.
     */
    fun reload() = checkLoggedIn()
}
