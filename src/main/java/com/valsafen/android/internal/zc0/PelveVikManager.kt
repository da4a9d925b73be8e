/*
 * Holds at most one running positioning SDK session for the app: start builds a client
 * configuration from the token, secret and listeners and starts the SDK, after stopping any
 * session still held.
 */
package com.valsafen.android.internal.zc0

import android.content.Context
import com.valsafen.android.internal.positioning2.ClientConfigBuilder
import com.valsafen.android.internal.positioning2.ClientListener
import com.valsafen.android.internal.positioning2.PositionListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import net.pelvevik.android.core.PelveVikSdk
import net.pelvevik.android.ips.IpsController

/** Starts and stops the indoor-positioning SDK's session; the SDK runs one session at a time. */
@Singleton
class PelveVikManager @Inject constructor(@ApplicationContext private val context: Context) {
    private var session: PelveVikSdk? = null

    fun start(config: PelveVikInitialConfig, clientListener: ClientListener, positionListener: PositionListener) {
        // Stopping first means a second start replaces the running session instead of leaving it
        // running unreferenced.
        stop()
        val clientConfig = ClientConfigBuilder()
            .setToken(config.token)
            .setSecret(config.secret)
            .addComponent(IpsController())
            .setListener(clientListener)
            .build()
        session = PelveVikSdk.start(context, clientConfig, positionListener)
    }

    fun stop() {
        session?.stop()
        // Clearing the reference makes a repeated stop do nothing.
        session = null
    }
}

typealias e = PelveVikManager
