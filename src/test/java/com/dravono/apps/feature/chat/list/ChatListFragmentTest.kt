/*
 * Launches HomeActivity on the chat tab, signed in by writing a refresh token into the
 * StoredSessionManager preferences or signed out by clearing them, and inspects both the
 * RecyclerView rows and viewModel.state of the ChatListFragment. The tests cover ordering and live
 * updates, switching accounts, paging with a page size of one, a failed refresh and a signed-out
 * user. holdingIo swaps RxJava's io scheduler for a TestScheduler, so a request started inside the
 * block stays pending until the block has checked the state.
 */
package com.dravono.apps.feature.chat.list

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valsafen.android.internal.base.StoredSessionManager
import com.valsafen.android.internal.injection.BuildConfig
import com.valsafen.android.internal.z60.a
import com.valsafen.android.internal.z60.m
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ChatListFragmentTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<HomeActivity>

    @After
    fun tearDown() = scenario.close()

    /** The chat tab with pages of one chat each, once its first page is listed. */
    private fun openChatTabWithTheFirstOfOneChatPages(): ChatListFragment {
        // With one chat per page, each fetchNextPage adds exactly one chat; this must be set
        // before the tab is opened.
        backend.server.maxPageSize = 1
        val chat = openChatTab()
        // Waits until the state holds nothing but one entry of type a.
        waitUntil { chat.chats().size == 1 && chat.viewModel.state.p().size == 1 }
        return chat
    }

    private fun openChatTab(signedIn: Boolean = true): ChatListFragment {
        // commit writes synchronously, so the session is stored before the activity launches and
        // reads it.
        val session = app.getSharedPreferences(StoredSessionManager.PREFERENCES, Context.MODE_PRIVATE).edit()
        (if (signedIn) session.putString(BuildConfig.REFRESH_TOKEN_KEY, "token") else session.clear()).commit()
        scenario = ActivityScenario.launch(HomeActivity::class.java)
        var fragment: ChatListFragment? = null
        scenario.onActivity {
            it.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = R.id.home_tab_chat
            // Runs the tab switch's transaction now, so findFragmentById returns the chat fragment
            // instead of the previous tab's.
            it.supportFragmentManager.executePendingTransactions()
            fragment = it.supportFragmentManager.findFragmentById(R.id.home_content) as ChatListFragment
        }
        return fragment!!
    }

    /** Runs [block] with the io scheduler held, so that a page it asks for arrives only after the block looked at the state. */
    private fun holdingIo(block: () -> Unit) {
        // A TestScheduler runs nothing until triggerActions, so work sent to io inside the block
        // waits.
        val held = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { held }
        try {
            scenario.onActivity { block() }
        } finally {
            // The handler is reset before the held work is released, so work scheduled from then
            // on uses the normal io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null)
            held.triggerActions()
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("Timed out")
    }

    private fun ChatListFragment.rows(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.chat_list)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // Measured and laid out at 1000 by 4000 px like the other screens; only bound rows are
        // children, so rows beyond that height are not read.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.chat_item_name).text.toString() }
    }

    /**
     * Keeps only the entries of type a from the state list.
     */
    private fun ChatListFragment.chats() = viewModel.state.p().filterIsInstance<a>()

    @Test
    fun theChatTabListsTheAccountsChannelsNewestFirstFollowsNewMessagesAndSwitchesAccounts() {
        val chat = openChatTab()
        // Newest first: the keynote channel comes before Priya's.
        waitUntil { chat.rows() == listOf("Opening keynote live", "Priya Nair (1)") }
        assertEquals("See you at the booth", chat.chats()[1].preview)

        // A new message in Priya's channel moves it up, live.
        waitUntil { backend.server.chatSubscriptionCount() > 0 }
        backend.server.post("ch-priya", "u-1", "Running late")
        // Priya's channel must move to the top, and its suffix goes from 1 to 2.
        waitUntil { chat.rows() == listOf("Priya Nair (2)", "Opening keynote live") }
        assertEquals("Running late", chat.chats()[0].preview)

        // The exhibitor account has its own channels.
        val accounts = chat.requireView().findViewById<LinearLayout>(R.id.chat_accounts)
        // One button per account.
        assertEquals(2, accounts.childCount)
        (accounts.getChildAt(1) as Button).performClick()
        waitUntil { chat.chats().map { it.id } == listOf("ch-demo", "ch-booth") }
        assertEquals("Do you ship to Oslo?", chat.chats()[1].preview)
    }

    @Test
    fun theFirstPageStartsWithNinePlaceholdersAndALaterPageWithOne() {
        val chat = openChatTabWithTheFirstOfOneChatPages()
        holdingIo {
            // Before the held page arrives, the state must already hold the listed chat followed
            // by a single m.f.
            chat.viewModel.fetchNextPage()
            assertEquals(listOf(chat.chats()[0], m.f), chat.viewModel.state.p())
        }
        // Once released, the second page adds one chat.
        waitUntil { chat.chats().size == 2 }
        holdingIo {
            // b() under the held scheduler must replace the whole list with nine copies of m.f.
            chat.viewModel.b()
            assertEquals(List(9) { m.f }, chat.viewModel.state.p())
        }
        // With the first page back, one chat is listed again.
        waitUntil { chat.chats().size == 1 }
    }

    @Test
    fun switchingAccountsWhileAPageIsLoadingListsTheNewAccountFromItsFirstPage() {
        val chat = openChatTabWithTheFirstOfOneChatPages()
        holdingIo {
            // The page for the old account is still held when the account switches.
            chat.viewModel.fetchNextPage()
            (chat.requireView().findViewById<LinearLayout>(R.id.chat_accounts).getChildAt(1) as Button).performClick()
        }
        // Only the new account's first page may show; with one chat per page that is ch-demo
        // alone.
        waitUntil { chat.chats().map { it.id } == listOf("ch-demo") }
    }

    @Test
    fun aFailedFirstPageEndsTheRefreshAndShowsTheError() {
        val chat = openChatTab()
        waitUntil { chat.chats().size == 2 }
        // With the server stopped, b() must fail: error is set, refreshing stops and the list is
        // empty.
        backend.server.stop()
        scenario.onActivity { chat.viewModel.b() }
        waitUntil { chat.viewModel.state.error != null }
        assertFalse(chat.viewModel.state.isRefreshing)
        assertTrue(chat.viewModel.state.p().isEmpty())
    }

    @Test
    fun aSignedOutUserGetsAnEmptyList() {
        val chat = openChatTab(signedIn = false)
        // Waits until the view model has a state before reading it.
        waitUntil { chat.viewModel.hasState() }
        assertEquals(emptyList<Any>(), chat.viewModel.state.p())
        assertEquals(emptyList<String>(), chat.rows())
    }
}
