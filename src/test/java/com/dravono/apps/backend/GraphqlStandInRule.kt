package com.dravono.apps.backend

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.apollo.mapping.CoreApolloModule
import com.valsafen.android.internal.apollo.mapping.GraphqlResponseErrorConverter
import com.valsafen.android.internal.apollo.mapping.PaginationGenerator
import com.valsafen.android.internal.base.StoredSessionManager
import com.valsafen.android.internal.injection.BuildConfig
import com.valsafen.android.internal.time.DateProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * The GraphQL backend stand-in for one test: started before it, with the app pointed at it (dravono.api.url, the chat
 * API's dravono.chat.url and .subscriptions.url), then the test's [setUp] (e.g. a signed-in user), stopped after. A test
 * that restarts it assigns the new one to [server].
 */
class GraphqlStandInRule(private val setUp: () -> Unit = {}) : ExternalResource() {
    lateinit var server: GraphqlStandIn

    override fun before() {
        server = GraphqlStandIn.start()
        System.setProperty("dravono.api.url", server.url)
        System.setProperty("dravono.chat.url", server.chatUrl)
        System.setProperty("dravono.chat.subscriptions.url", server.chatSubscriptionsUrl)
        setUp()
    }

    override fun after() {
        System.clearProperty("dravono.api.url")
        System.clearProperty("dravono.chat.url")
        System.clearProperty("dravono.chat.subscriptions.url")
        server.stop()
    }
}

/** Runs the main looper until [done] holds, for about five seconds at most (then returns: the test's asserts tell). */
fun idleUntil(done: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
}

/** Signs a user in as the app keeps it: a stored refresh token (the stand-in takes any). */
fun signIn() {
    ApplicationProvider.getApplicationContext<Application>().getSharedPreferences(StoredSessionManager.PREFERENCES, Context.MODE_PRIVATE)
        .edit().putString(BuildConfig.REFRESH_TOKEN_KEY, "token").commit()
}

/** The app's core client on the stand-in (the rule has pointed dravono.api.url at it), built as the app's module builds it. */
fun standInCoreClient(dates: DateProvider = DateProvider()) =
    CoreApolloClient(CoreApolloModule.provideCoreApolloClient(), dates, GraphqlResponseErrorConverter(), PaginationGenerator())
