package net.pelvevik.android.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amazonaws.regions.RegionUtils
import com.valsafen.android.internal.positioning2.LocationSample
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import standin.aws.AwsStandIn
import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** Job 3: Cognito sign-in and the Firehose upload (pool ids and stream names are hidden: blank). */
@RunWith(AndroidJUnit4::class)
class SignInAndUploadTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theStoredTokenIsUsedAndANewSignInStopsAtTheHiddenPoolId() {
        IpsTestSession(app)
        assertEquals(IpsTestSession.STORED_TOKEN, AuthTokenProvider(app, "user", "password", PreferenceStore()).token)
        val signIn = runCatching { AuthTokenProvider(app, "user", "password", PreferenceStore()).fetchToken() }
        // runCatching turns the throw into a value, so the test compares the exact message instead
        // of failing on the exception.
        assertEquals("Both UserPoolId and ClientId are required.", signIn.exceptionOrNull()?.message)
    }

    @Test
    fun recordsReachFirehoseWithCognitoIdentityCredentials() {
        IpsTestSession(app)
        val tls = localTls(app.cacheDir)
        // Kept so the finally block can put the default back; otherwise later code would still
        // trust only the local key.
        val systemSockets = HttpsURLConnection.getDefaultSSLSocketFactory()
        AwsStandIn(tls).use { aws ->
            System.setProperty(REGIONS_OVERRIDE, aws.regionsFile(app.cacheDir).path)
            RegionUtils.init()
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
            try {
                val preferences = PreferenceStore()
                val uploader = KinesisUploader(app, "client-1",
                    AuthTokenProvider(app, "user", "password", preferences), preferences)
                val reading = LocationSample(1_000L, 1.0, 2.0, "s1", 3, 4L, 5, "")
                uploader.recordEvent(reading)
                uploader.recordLog("moved")
                uploader.flushEvents()

                val deadline = System.currentTimeMillis() + 5_000
                // Checks every 50 ms for up to 5 000 ms. After the deadline the loop just ends,
                // and the asserts below report what arrived.
                while (aws.records("").size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
                // Destructuring takes the first two list entries and throws
                // IndexOutOfBoundsException if there are fewer.
                val (event, log) = aws.records("")
                // The event record is the token, the sample's string form and the client id, with
                // nothing between them.
                assertEquals(IpsTestSession.STORED_TOKEN + reading + "client-1", event)
                // Only the ends of the log record are fixed: the token first, and "moved" directly
                // followed by the client id last.
                assertTrue(log.startsWith(IpsTestSession.STORED_TOKEN) && log.endsWith("movedclient-1"))
            } finally {
                System.clearProperty(REGIONS_OVERRIDE)
                RegionUtils.init()
                HttpsURLConnection.setDefaultSSLSocketFactory(systemSockets)
            }
        }
    }

    /** A key for 127.0.0.1 made with the JDK's keytool, served by the stand-in and trusted by the test. */
    private fun localTls(directory: File): SSLContext {
        // The old keystore is deleted first, because keytool refuses a second entry under the same
        // alias.
        val store = File(directory, "standin.p12").apply { delete() }
        val password = "standin".toCharArray()
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-keystore", store.path, "-storetype", "PKCS12", "-storepass", "standin", "-alias", "standin",
            "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "1")
            .inheritIO().start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, password) } }
        return SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers,
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
        }
    }

    private companion object {
        const val REGIONS_OVERRIDE = "com.amazonaws.regions.RegionUtils.fileOverride"
    }
}
