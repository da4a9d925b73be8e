/*
 * Exercises QuadaRixLoader against a local ContentServer that serves content.json. Each test
 * builds a QuadaRixInternal, runs syncData or retryLoadingData and waits for the ready listener.
 * The loader fills its own getters and also shared lookups such as QuadaRix.getLocationById and
 * MPDirectionsService.getGraph, so the assertions read both. The server's failing set forces 500
 * answers on chosen paths, and its requests log shows which paths a retry fetches again.
 */
package com.quadarix.core

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quadarix.backend.ContentServer
import com.quadarix.core.errors.MIError
import com.quadarix.core.errors.MIErrorEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(AndroidJUnit4::class)
class QuadaRixLoaderTest {
    /**
     * JUnit 4 makes a new instance for each test, so every test gets its own server, which
     * tearDown closes.
     */
    private val server = ContentServer(javaClass.getResource("/quadarix/content.json")!!.readText())

    @Before
    fun setUp() {
        System.setProperty(QuadaRixInternal.CONTENT_URL_PROPERTY, server.url)
    }

    @After
    fun tearDown() {
        server.close()
        // System properties are global to the JVM, so the property is cleared here and later tests
        // don't inherit this server's URL.
        System.clearProperty(QuadaRixInternal.CONTENT_URL_PROPERTY)
    }

    /**
     * Language is fixed to "en". An empty venue list loads every venue the server has, as the
     * first test shows with both halls.
     */
    private fun sdk(apiKey: String = "demo-key", venues: List<String> = emptyList()) =
        QuadaRixInternal(ApplicationProvider.getApplicationContext(), apiKey, "en", venues)

    /** Runs [start] and returns the error that onAllDataReady reports. */
    private fun awaitReady(sdk: QuadaRixInternal, start: () -> Unit): MIError? {
        val ready = CompletableFuture<MIError?>()
        // The listener is set before start runs, so a ready call made synchronously inside start
        // is not lost.
        sdk.readyListener = OnQuadaRixReadyListener { ready.complete(it) }
        start()
        // Null means success. If onAllDataReady never fires, get throws a TimeoutException after
        // 10 seconds and the test errors.
        return ready.get(10, SECONDS)
    }

    @Test
    fun syncLoadsTheVenueContentAndCachesIt() {
        val sdk = sdk()
        val loader = QuadaRixLoader(sdk)

        // The lambda given to syncData is its solution-failure callback, so calling fail there
        // turns a silent solution error into a test failure.
        assertNull(awaitReady(sdk) { loader.syncData { fail("solution failed: $it") } })

        // After a clean sync, the state, the solution flag, config settings, every provider's
        // items and the offline check must all match the one JSON file.
        assertEquals(QuadaRixState.DATA_SYNCHRONIZED, sdk.state)
        assertTrue(loader.getSolution()!!.is3DExtrusionsEnabled())
        assertEquals("true", ConfigRegistry.getInstance().getSetting("showLabels"))
        assertEquals(listOf("Hall A", "Hall B"), loader.getVenues()!!.items.map { it.name })
        assertEquals(2, loader.buildings!!.items.size)
        assertEquals(listOf("graph-1", "graph-2"), MPDirectionsService.getGraph()!!.items.map { it.id })
        assertEquals("floor-1", loader.getDerivedFloorplans()!!.items.single().id)
        assertEquals("Booth 12", QuadaRix.getLocationById("booth-12")!!.name)
        assertTrue(loader.checkOfflineDataAvailability())

        // Nothing changed on the backend: every answer is 304 and the cached content stays
        assertNull(awaitReady(sdk) { loader.syncData { fail("solution failed: $it") } })
        assertEquals(2, loader.getVenues()!!.items.size)

        // Clearing the provider caches drops the offline copy, so derived walls read null. destroy
        // then releases the rest, user roles included.
        loader.clearDataProvidersCache()
        assertFalse(loader.checkOfflineDataAvailability())
        assertNull(loader.getDerivedWalls())

        loader.destroy()
        assertNull(loader.getUserRoles())
    }

    @Test
    fun syncOfChosenVenuesLoadsThemThroughVenueHandlers() {
        // Restricting the SDK to venue-1 loads only what the server ties to it: one building, one
        // graph and one wall, while stage-b stays unknown.
        val sdk = sdk(venues = listOf("venue-1"))
        val loader = QuadaRixLoader(sdk)

        assertNull(awaitReady(sdk) { loader.syncData { fail("solution failed: $it") } })

        assertEquals(listOf("building-1"), loader.buildings!!.items.map { it.id })
        assertEquals(listOf("graph-1"), loader.getGraphs()!!.items.map { it.id })
        assertEquals("wall-1", loader.getDerivedWalls()!!.items.single().id)
        assertEquals("Booth 12", QuadaRix.getLocationById("booth-12")!!.name)
        assertNull(QuadaRix.getLocationById("stage-b"))
    }

    @Test
    fun languageChangeReloadsTheContentInTheNewLanguage() {
        val sdk = sdk()
        val loader = QuadaRixLoader(sdk)
        assertNull(awaitReady(sdk) { loader.syncData { fail("solution failed: $it") } })

        // The language is set on the SDK and the provider URLs are rebuilt with it before the next
        // sync. The assertions then expect the Danish names from the same server.
        sdk.language = "da"
        loader.updateDataProviderUrls("da")
        assertNull(awaitReady(sdk) { loader.syncData { fail("solution failed: $it") } })

        assertEquals("Hal A", loader.getVenues()!!.items.first().name)
        assertEquals("Café", QuadaRix.getLocationById("cafe")!!.name)
    }

    @Test
    fun failedLoadsAreReportedAndRetriedByTheirCodes() {
        // Three paths answer 500, so three loaders fail within one sync.
        server.failing += listOf("categories", "graphs", "derived/wall")
        val sdk = sdk()
        val loader = QuadaRixLoader(sdk)

        val error = awaitReady(sdk) { loader.syncData { fail("solution failed: $it") } }!!
        // Only one error reaches the ready listener, and which failing loader reports it is not
        // fixed, so any of the three codes is accepted.
        assertTrue(error.code in setOf(1011, 1022, 1045))
        assertEquals(500, error.status)
        assertEquals(QuadaRixState.DATA_SYNCHRONIZATION_ERROR, sdk.state)

        server.failing.clear()
        // The request log is cleared so the next assertion sees only what the retry fetches. That
        // is exactly the three failed paths, each prefixed with the API key, and nothing that
        // already loaded.
        server.requests.clear()
        assertNull(awaitReady(sdk) { loader.retryLoadingData() })
        assertEquals(setOf("demo-key/categories", "demo-key/graphs", "demo-key/derived/wall"), server.requests.toSet())
        assertEquals("Food", loader.getCategories()!!.items.first().name)
    }

    @Test
    fun retryKeepsReportingAnErrorThatNoLoaderRetries() {
        // A null data set cache makes the sync fail without any loader error, which reports
        // UNKNOWN_ERROR.
        val sdk = sdk().apply { currentDataSetCache = null }
        val loader = QuadaRixLoader(sdk)

        assertEquals(MIErrorEnum.UNKNOWN_ERROR.code, awaitReady(sdk) { loader.syncData { } }!!.code)
        // The retry runs on its own thread here, and the ready listener still gets the same code.
        assertEquals(MIErrorEnum.UNKNOWN_ERROR.code, awaitReady(sdk) { thread { loader.retryLoadingData() } }!!.code)
    }

    @Test
    fun unknownApiKeyStopsTheSyncAsForbidden() {
        val sdk = sdk("unknown-key")
        val stateError = CompletableFuture<MIError?>()
        // The state listener sees every state change; only the synchronization error is captured.
        sdk.stateListener = { state, e -> if (state == QuadaRixState.DATA_SYNCHRONIZATION_ERROR) stateError.complete(e) }
        val listenerError = CompletableFuture<MIError?>()

        // Here syncData's callback is the one expected to fire: with an unknown key it receives
        // the 403.
        QuadaRixLoader(sdk).syncData { listenerError.complete(it) }

        assertEquals(403, listenerError.get(10, SECONDS)!!.status)
        val error = stateError.get(10, SECONDS)!!
        // The state change carries its own error, with code 10 and the same 403 status.
        assertEquals(10, error.code)
        assertEquals(403, error.status)
    }
}
