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
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.components.contentInAppTheme
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.positioning.ExpoFpMapInitData
import com.valsafen.android.internal.positioning.PelveVikProviderFactory
import com.valsafen.android.internal.zc0.PelveVikManager
import com.valsafen.android.internal.uc0.PositionConverter
import com.valsafen.android.internal.checker.BluetoothEnabledChecker
import com.valsafen.android.internal.checker.GpsEnabledChecker
import com.valsafen.android.internal.location.IndoorPositioningSystemPermissionValidator
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkManager
import com.expofp.fplan.Details
import com.expofp.fplan.FplanView
import com.sun.net.httpserver.HttpServer
import com.valsafen.android.internal.positioning2.LocationSample
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.t10.PositioningProviderParams
import java.net.InetSocketAddress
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
/** The map holder as the map screen shows it, until the screen's top bar compiles (area ui). */
class MapTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/plan") { it.sendResponseHeaders(200, -1); it.close() }
        start()
    }
    private val clicks = mutableListOf<String>()

    @After
    fun tearDown() {
        PelveVikSdk.getInstance()?.stop()
        server.stop(0)
    }

    private fun open(path: String, params: PositioningProviderParams? = null) {
        val url = "http://127.0.0.1:${server.address.port}$path"
        val viewModel = ExpoFpMapViewModel(
            IndoorPositioningSystemPermissionValidator(app), GpsEnabledChecker(app), BluetoothEnabledChecker(app),
            ExpoFpMapInitData("e1", params),
        )
        val providers = PelveVikProviderFactory(PelveVikManager(app), PositionConverter())
        rule.runOnUiThread {
            rule.activity.setContentView(ComposeView(rule.activity).apply {
                setContent {
                    contentInAppTheme(false, AppColoring.DEFAULT) {
                        Map(
                            mapUrl = url, initialFocusedElement = FocusTarget.PlaceFocus("B12"),
                            onExhibitorCustomButtonClick = { clicks += it }, providerFactory = providers, viewModel = viewModel,
                        )
                    }
                }
            })
        }
    }

    private fun plan(): FplanView {
        var plan: FplanView? = null
        fun find(view: View): Unit = when {
            view is FplanView -> plan = view
            view is ViewGroup -> (0 until view.childCount).forEach { find(view.getChildAt(it)) }
            else -> Unit
        }
        find(rule.activity.window.decorView)
        return plan!!
    }

    private fun text(id: Int) = app.getString(id)

    private fun waitForText(id: Int) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text(id)).fetchSemanticsNodes().isNotEmpty() }

    private fun services(on: Boolean) {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(on)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter)
            .setState(if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF)
    }

    /** Answers the flow's permission request as the user would. */
    private fun answerPermissions(granted: Boolean) {
        rule.runOnUiThread { val activity = rule.activity
            val request = shadowOf(activity).lastRequestedPermission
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
        rule.waitUntil(5_000) { plan().selection != null }
        assertEquals(Details("booth", "B12"), plan().selection)
        rule.onNodeWithText(text(R.string.map_loading)).assertDoesNotExist()

        plan().settings!!.eventsListener!!.onExhibitorCustomButtonClick("x1", 1, "https://example.org/stand")
        assertEquals(listOf("https://example.org/stand"), clicks)
    }

    @Test
    fun failedPlanShowsTheError() {
        open("/missing")
        waitForText(R.string.map_error)
    }

    @Test
    fun refusedPermissionsLeadToTheAppSettings() {
        open("/plan", PositioningProviderParams("token", "secret"))
        waitForText(R.string.step_one_location_next)
        rule.onNodeWithText(text(R.string.step_one_location_next)).performClick()
        rule.waitForIdle()
        answerPermissions(granted = false)
        waitForText(R.string.go_to_app_settings)
        rule.onNodeWithText(text(R.string.go_to_app_settings)).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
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
        assertEquals(2, rule.onAllNodesWithText(text(R.string.location_bluetooth_enable)).fetchSemanticsNodes().size)

        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitForText(R.string.location_bluetooth_enabled)
        assertEquals(1, rule.onAllNodesWithText(text(R.string.location_bluetooth_enable)).fetchSemanticsNodes().size)

        rule.onNodeWithText(text(R.string.location_bluetooth_close)).performClick()
        rule.onNodeWithText(text(R.string.location_bluetooth_title)).assertDoesNotExist()
        assertEquals(null, PelveVikSdk.getInstance())
    }
}
