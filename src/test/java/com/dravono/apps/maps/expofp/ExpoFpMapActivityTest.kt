/*
 * Runs ExpoFpMapActivity on Robolectric against a local HttpServer that serves the plan path. Each
 * test finds the FplanView in the window to check its selection, location error and listeners. The
 * tests cover the initial booth focus, links opening the web view, a failing plan URL, and the
 * positioning permission flow. That flow includes granted permissions starting a positioning
 * session, refused ones leading to the app settings, and disabled services showing a sheet that
 * follows their status.
 */
package com.dravono.apps.maps.expofp

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.expofp.fplan.Details
import com.expofp.fplan.FplanView
import com.sun.net.httpserver.HttpServer
import com.valsafen.android.internal.mapparams.InitialFocusPlace
import com.valsafen.android.internal.mapparams.MapEventConfig
import com.valsafen.android.internal.mapparams.MapParameters
import com.valsafen.android.internal.positioning2.ClientListener
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.t10.PositioningProviderParams
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import net.pelvevik.android.core.PelveVikSdk
import net.pelvevik.android.core.PelveVikService
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ExpoFpMapActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Binding to port 0 lets the system pick a free port, which is read back from server.address
     * when building URLs. The /plan context answers 200 with no body (length -1), and paths
     * without a context get HttpServer's default 404.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/plan") { it.sendResponseHeaders(200, -1); it.close() }
        start()
    }
    private var scenario: ActivityScenario<ExpoFpMapActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        // Stops any SDK session the test started, so the next test can open its own.
        PelveVikSdk.getInstance()?.stop()
        server.stop(0)
    }

    private fun open(path: String, params: PositioningProviderParams? = null) {
        val url = "http://127.0.0.1:${server.address.port}$path"
        val event = MapEventConfig("Expo", "e1", InitialFocusPlace.Booth("B12"))
        // The event config asks for booth B12 as the initial focus; params stays null unless a
        // test needs positioning.
        scenario = ActivityScenario.launch(ExpoFpMapActivity.createIntent(app, MapParameters(url, params, event)))
    }

    private fun plan(): FplanView {
        var plan: FplanView? = null
        // Walks the view tree depth first; if there were several FplanViews, the last one visited
        // would be kept, and plan!! throws when none is found.
        fun find(view: View): Unit = when {
            view is FplanView -> plan = view
            view is ViewGroup -> (0 until view.childCount).forEach { find(view.getChildAt(it)) }
            else -> Unit
        }
        scenario!!.onActivity { find(it.window.decorView) }
        return plan!!
    }

    private fun text(id: Int) = app.getString(id)

    /**
     * Waits up to 5 seconds for any node that shows the resource string's text.
     */
    private fun waitForText(id: Int) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }

    private fun services(on: Boolean) {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(on)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter)
            .setState(if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF)
    }

    /** Answers the flow's permission request as the user would. */
    private fun answerPermissions(granted: Boolean) {
        scenario!!.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // Granting on the app shadow as well keeps later permission checks in line with the
            // result passed below.
            if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
            val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result },
            )
        }
    }

    @Test
    fun mapOpensWithTheInitialFocusAndLinksOpenTheEventWebView() {
        open("/plan")
        // The initial focus is applied as soon as the plan's view exists; the plan itself loads over HTTP after that.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text(R.string.map_loading)).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText(text(R.string.map_error)).assertDoesNotExist()
        // The selection comes from the B12 booth focus passed in open.
        assertEquals(Details("booth", "B12"), plan().selection)

        // Calls the plan's events listener directly, as the plan would on a custom button click;
        // the activity is expected to start WebViewActivity with that URL.
        plan().settings!!.eventsListener!!.onExhibitorCustomButtonClick("x1", 1, "https://example.org/stand")
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/stand", web.getStringExtra(WebViewActivity.URL_KEY))
    }

    @Test
    fun failedPlanShowsTheError() {
        // No context is registered for /missing, so the server answers 404 and the plan fails to
        // load.
        open("/missing")
        waitForText(R.string.map_error)
    }

    @Test
    fun grantedPermissionsStartPositioningWhichStopsAtTheHiddenSensorService() {
        // This app's own WorkManager, running work off the main thread as the app's does (another test class may
        // have left one of its own, bound to its app and running work synchronously on the main thread).
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        PelveVikSdk.getInstance()?.stop() // a session left by another test class would refuse this one
        // Builds the sensor service and registers its binder, so binding to that component during
        // the session returns this instance.
        val service = Robolectric.buildService(PelveVikService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PelveVikService::class.java), service.onBind(Intent()),
        )
        services(true)
        open("/plan", PositioningProviderParams("token", "secret"))
        waitForText(R.string.step_one_location_next)
        // Clicking the first step's next button makes the flow request permissions, which
        // answerPermissions then answers.
        rule.onNodeWithText(text(R.string.step_one_location_next)).performClick()
        rule.waitForIdle()
        answerPermissions(granted = true)

        // The session runs the positioning component (IpsController), which looks its sensor service up under a
        // hidden name (README: Indoor-positioning SDK).
        rule.waitUntil(5_000) { plan().locationError != null }
        // The session fails while creating the positioner, and afterwards no SDK instance remains.
        assertEquals(ClientListener.ERROR_CREATE_POSITIONER, plan().locationError)
        assertEquals(null, PelveVikSdk.getInstance())
    }

    @Test
    fun refusedPermissionsLeadToTheAppSettings() {
        open("/plan", PositioningProviderParams("token", "secret"))
        waitForText(R.string.step_one_location_next)
        rule.onNodeWithText(text(R.string.step_one_location_next)).performClick()
        rule.waitForIdle()
        answerPermissions(granted = false)
        // Refused permissions show a button that opens this app's details settings.
        waitForText(R.string.go_to_app_settings)
        rule.onNodeWithText(text(R.string.go_to_app_settings)).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // No positioning session was started.
        assertEquals(null, PelveVikSdk.getInstance())
    }

    @Test
    fun servicesOffShowTheSheetWhichFollowsTheirStatus() {
        services(false)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        open("/plan", PositioningProviderParams("token", "secret"))
        waitForText(R.string.location_bluetooth_title)
        // There is one enable button for each disabled service: location and Bluetooth.
        assertEquals(2, rule.onAllNodesWithText(text(R.string.location_bluetooth_enable)).fetchSemanticsNodes().size)

        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        // The broadcast makes the sheet check the location provider again after the shadow turned
        // it on.
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitForText(R.string.location_bluetooth_enabled)
        // Location now shows as enabled, and only Bluetooth still offers an enable button.
        assertEquals(1, rule.onAllNodesWithText(text(R.string.location_bluetooth_enable)).fetchSemanticsNodes().size)

        rule.onNodeWithText(text(R.string.location_bluetooth_close)).performClick()
        rule.onNodeWithText(text(R.string.location_bluetooth_title)).assertDoesNotExist()
        // Closing the sheet leaves no positioning session.
        assertEquals(null, PelveVikSdk.getInstance())
    }
}
