/*
 * Provides one OkHttpClient shared by the whole process, built the first time client is read. It
 * has 60-second connect and read timeouts. Later reads return the same instance, so every caller
 * shares its connection pool and dispatcher limits.
 */
package com.quadarix.mapbox.services

import okhttp3.OkHttpClient

import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object HttpClient {
    /**
     * Null until the client getter first runs; after that it holds the built instance.
     */
    private var sharedClient: OkHttpClient? = null

    private fun createClientBuilder(): OkHttpClient.Builder {
        return try {
            // Use the platform's default trust managers to validate certificate chains
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())

            // Create an ssl socket factory with the default trust manager
            val sslSocketFactory = sslContext.socketFactory
            val builder = OkHttpClient.Builder()

            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as X509TrustManager)
            builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    val client: OkHttpClient?
        get() {
            // Lazily build the shared client on first access
            if (sharedClient == null) {
                val httpClientBuilder = OkHttpClient.Builder()
                httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
                sharedClient = httpClientBuilder.build()
                // Limits are set on the built client's dispatcher. At most 50 asynchronous calls
                // run at once, with at most 10 per host, and further calls wait in the queue.
                sharedClient!!.dispatcher.maxRequests = 50
                sharedClient!!.dispatcher.maxRequestsPerHost = 10
            }
            return sharedClient
        }
}
