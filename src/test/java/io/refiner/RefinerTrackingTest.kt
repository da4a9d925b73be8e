/*
 * Drives the Refiner SDK's tracking calls against a RefinerBackendStub and reads back what
 * arrived, waiting for each request path and then checking its JSON body. A second test serves
 * another project, so the tracked event is refused and ends in an error state.
 */
package io.refiner

import androidx.test.ext.junit.runners.AndroidJUnit4
import io.refiner.shared.model.DataState
import io.refiner.stub.RefinerBackendStub
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RefinerTrackingTest {
    /**
     * Kept in a field so stopBackend can stop it even when an assertion fails mid-test; it stays
     * null when a test starts no backend.
     */
    private var backend: RefinerBackendStub? = null

    @After
    fun stopBackend() {
        backend?.stop()
    }

    private fun RefinerBackendStub.awaitRequest(path: String): JsonObject {
        awaitUntil { requests.any { it.first == path } }
        // Takes the last request on the path, so a repeated call is checked by its newest body.
        return requests.last { it.first == path }.second
    }

    @Test
    fun identifyResetTrackAndPingReachTheBackend() {
        val app = startApp()
        val backend = startBackend(app).also { backend = it }

        Refiner.identifyUser("user-7", linkedMapOf<String, Any>("company" to "Acme"), locale = "fi")
        val identify = backend.awaitRequest("identify-user")
        assertEquals("user-7", identify["userId"]!!.jsonPrimitive.content)
        assertEquals("Acme", backend.userAttributes["user-7"]!!.jsonObject["company"]!!.jsonPrimitive.content)

        Refiner.trackEvent("booth-visited")
        assertEquals("user-7", backend.awaitRequest("track-event")["userId"]!!.jsonPrimitive.content)

        // After resetUser the screen request carries a JSON null userId, yet the locale given at
        // identify is still sent.
        Refiner.resetUser()
        Refiner.trackScreen("people")
        val screen = backend.awaitRequest("track-screen")
        assertEquals(JsonNull, screen["userId"])
        assertEquals("fi", screen["locale"]!!.jsonPrimitive.content)

        Refiner.ping()
        assertEquals("people", backend.awaitRequest("ping")["screenName"]!!.jsonPrimitive.content)
    }

    @Test
    fun aRefusedRequestEndsInAnErrorAndOpensNothing() {
        val app = startApp()
        // The backend serves a different project than the app's, so the event request is refused
        // with a 404 and no survey activity starts.
        backend = startBackend(app, "another-project", RefinerBackendStub.Form("f1", event = "booth-visited"))

        Refiner.trackEvent("booth-visited")
        awaitUntil { Refiner.viewModel.trackEventStateFlow.value is DataState.Error }

        assertEquals(true, Refiner.viewModel.trackEventStateFlow.value.exception?.contains("404"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
