package com.dravono.apps.feature.scan.qrcode

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.feature.qualifiers.QualificationFormActivity
import com.dravono.apps.feature.scan.offline.OfflineQrScanFragment
import com.dravono.apps.feature.scan.scanTab
import com.dravono.apps.feature.scan.dialog.ScanError
import com.dravono.apps.feature.scan.dialog.ScanErrorFragment
import com.dravono.apps.feature.scan.dialog.ScanErrorFragmentArgs
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valsafen.android.internal.database.AppDatabase
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import com.valsafen.android.internal.factories.UtilsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class QrCodeScanFragmentTest {
    /** The stand-in, and an event chosen before the home starts (else the event tab picks the first one it finds). */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule { SelectedEventStorage(ApplicationProvider.getApplicationContext()).setSelectedEventId("e-0") }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    /** Opens the scan tab and hands it a code as the camera decoded it. */
    private fun scan(content: String): QrCodeScanFragment {
        val fragment = rule.scanTab()
        rule.runOnUiThread { fragment.onCodeDecoded(content) }
        return fragment
    }

    /** The scan resumes on the main looper, which the Compose rule's clock does not run. */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun scanningAPersonsCodeAtAnEventWithoutFormsLooksThemUpAndSaysSo() {
        // The camera's frame: the code's luminance (Y plane), black modules dark.
        val code = QRCodeWriter().encode("QR-U-3", BarcodeFormat.QR_CODE, 120, 120)
        val frame = ByteArray(120 * 120) { if (code[it % 120, it / 120]) 0 else -1 }
        rule.scanTab().analyzer.decode(frame, 120, 120, 120)
        // The event tab toasts too (the past event has no views to show): the scan's own toast is looked for.
        rule.waitUntil(15_000) { idleMain(); ShadowToast.showedToast("Contact scanned") }
        assertTrue(ShadowToast.showedToast("Contact scanned"))
    }

    @Test
    fun anEventPersonScannedAtAnEventWithFormsOpensTheirQualificationForm() {
        // Scans go to the event the user selected (the event tab keeps it).
        SelectedEventStorage(rule.activity).setSelectedEventId("e-1")
        val fragment = scan("QR-EP-3")
        val viewModel = ViewModelProvider(fragment)[QrCodeScanViewModel::class.java]
        rule.waitUntil(15_000) { idleMain(); viewModel.hasState() && viewModel.state.bottomSheet != null }
        rule.runOnUiThread { viewModel.openQualificationForm() }
        idleMain()
        assertEquals(QualificationFormActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anUnknownCodeOpensTheErrorScreenWithTheScannedContent() {
        val fragment = scan("NOT-A-BADGE")
        rule.waitUntil(15_000) { idleMain(); fragment.childFragmentManager.fragments.any { it is ScanErrorFragment } }
        val error = fragment.childFragmentManager.fragments.single { it is ScanErrorFragment }
        assertEquals(
            ScanErrorFragmentArgs(ScanError.UNKNOWN_CODE, null, "NOT-A-BADGE", null),
            ScanErrorFragmentArgs.fromBundle(error.requireArguments()),
        )
    }

    @Test
    fun codesScannedOfflineAreKeptBesideThePendingOnesWhileTheBackendIsDown() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val scans = UtilsRepository(AppDatabase(context))
        runBlocking { scans.saveOfflineScan("QR-K-1", "e-0") }
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        backend.server.stop()
        val fragment = scan("c.badge.example?id=m3n8")
        rule.waitUntil(15_000) { idleMain(); fragment.childFragmentManager.fragments.any { it is OfflineQrScanFragment } }
        assertEquals(listOf("QR-K-1", "c.badge.example?id=m3n8"), scans.offlineScans().map { it.code })
    }
}
