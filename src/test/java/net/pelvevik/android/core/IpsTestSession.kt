/*
 * Prepares a Robolectric application for a PelveVikSdk session when constructed: it installs the
 * test WorkManager, binds the PelveVikService component to a real service's binder and saves a
 * token. Listener callbacks are logged as strings in events, and each position the SDK reports is
 * queued in positions. start hands the listener and any components to PelveVikSdk.start, so the
 * constructor must have run first.
 */
package net.pelvevik.android.core

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.testing.WorkManagerTestInitHelper
import com.valsafen.android.internal.positioning2.ClientConfigBuilder
import com.valsafen.android.internal.positioning2.ClientListener
import com.valsafen.android.internal.positioning2.PositionData
import com.valsafen.android.internal.util.Component
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue

/**
 * Test helper: what the system gives a session (WorkManager, the bound service's binder) and a Cognito
 * token from an earlier sign-in where PreferenceStore keeps it (file and key names hidden: blank).
 */
class IpsTestSession(private val app: Application) {
    val events = mutableListOf<String>()
    val positions = LinkedBlockingQueue<PositionData>()
    val listener = object : ClientListener {
        override fun onError(message: String) { events += "error: $message" }
        override fun onStarted() { events += "started" }
        override fun onMessage(message: String) { events += "message: $message" }
    }

    init {
        // Runs first so that later WorkManager.getInstance calls get the test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val service = Robolectric.setupService(PelveVikService::class.java)
        // Any bindService for that component gets this binder, so the SDK talks to the service in
        // the same process.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PelveVikService::class.java), service.onBind(Intent()))
        // commit writes synchronously, so the token is saved by the time the constructor returns.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", STORED_TOKEN).commit()
    }

    fun start(vararg components: Component): PelveVikSdk? = PelveVikSdk.start(app,
        ClientConfigBuilder().setToken("app-key").setSecret("secret").setListener(listener)
            .apply { components.forEach { addComponent(it) } }.build()) { positions += it }

    companion object {
        const val STORED_TOKEN = "stored-token"
    }
}
