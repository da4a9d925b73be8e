package net.pelvevik.android.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.model.Delimiters
import com.valsafen.android.internal.positioning2.ServerClock
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 2: backend sync through ApiClient (its base URL, paths and JSON keys are hidden: blank). */
@RunWith(AndroidJUnit4::class)
class BackendSyncTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun apiClient(): ApiClient {
        IpsTestSession(app)
        val preferences = PreferenceStore()
        return ApiClient(app, AuthTokenProvider(app, "user", "password", preferences), "app-key",
            ServerClock(), preferences)
    }

    @Test
    fun everyCallStopsAtTheHiddenBaseUrlAndTheDeviceStateLetsTheErrorOut() {
        val api = apiClient()
        assertNull(api.regions)
        assertNull(api.beacons)
        assertNull(api.deviceConfigs)
        assertNull(api.fetchClientConfig())
        assertNull(api.fetchAccessToken("user-key", "sdk-key", "intervals"))
        api.sendReadings(emptyList())
        // OkHttp refuses the blank URL with an IllegalArgumentException, which this call does not catch.
        assertTrue(runCatching { api.fetchDeviceState() }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun anUploadThatFailsTellsTheCaller() {
        val api = apiClient()
        // The blank base URL makes every upload fail.
        assertFalse(api.sendDelimiters(listOf(Delimiters())))
        assertFalse(api.sendReadings(emptyList()))
    }
}
