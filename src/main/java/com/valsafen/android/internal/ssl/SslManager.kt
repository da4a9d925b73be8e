/*
 * Keeps one SslManager per application and lets it hold a socket factory built from a custom key
 * store. Callers get the instance from getSharedInstance, call setCustomKeyStore once they have a
 * store, and then read socketFactory, which stays null until that call succeeds.
 */
package com.valsafen.android.internal.ssl

import android.content.Context
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.WeakHashMap
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * The TLS set-up that the player's connections use, one per application.
 */
class SslManager private constructor() {
    /** Trusts the custom key store once one is set; null means the system's trust. */
    var socketFactory: SSLSocketFactory? = null
        private set

    @Throws(NoSuchAlgorithmException::class, KeyStoreException::class, KeyManagementException::class)
    fun setCustomKeyStore(keyStore: KeyStore) {
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The platform default trust algorithm is initialised with only the given store, so peers
        // are checked against that store's entries.
        trust.init(keyStore)
        val context = SSLContext.getInstance("TLS")
        // Null key managers and a null random source leave those choices to the installed
        // providers.
        context.init(null, trust.trustManagers, null)
        socketFactory = context.socketFactory
    }

    companion object {
        /**
         * Weak keys let an entry go once its context is no longer referenced. Every access
         * synchronizes on the map itself.
         */
        private val instances = WeakHashMap<Context, SslManager>()

        @JvmStatic
        fun getSharedInstance(context: Context): SslManager = synchronized(instances) {
            // Keying on the application context, when there is one, gives all activities of an app
            // the same manager; a new one is created only on the first request for a key.
            instances.getOrPut(context.applicationContext ?: context) { SslManager() }
        }
    }
}
