/*
 * Tests the list of pending scans that the offline dialog leads to. The backend rule also selects
 * event e-0 before the home starts. pendingScans takes the device offline, scans, opens the list
 * and waits until it holds enough rows. Tests check the rows and what tapping them starts, syncing
 * once the network is back, a failed reload of scanned people, and which rows show a separator.
 * Where needed, people rows are written directly to the database.
 */
package com.dravono.apps.feature.scan.offline.list

import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import androidx.core.content.IntentCompat
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.idleUntil
import com.dravono.apps.feature.scan.offline.OfflineQrScanFragment
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment
import com.dravono.apps.feature.scan.scanTab
import com.valsafen.android.internal.database.AppDatabase
import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.scanlist.Header
import com.valsafen.android.internal.scanlist.OfflineScanWrapper
import com.valsafen.android.internal.scanlist.ScanListRecyclerAdapter
import com.valsafen.android.internal.scanlist.ScannedUserViewHolder
import com.valsafen.android.internal.scanlist.ScannedUserWrapper
import org.junit.Assert.assertEquals
import com.valsafen.android.internal.eventstorage.SelectedEventStorage
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class OfflineScanListTest {
    /** The stand-in, and a past event without forms chosen before the home starts (else the event tab picks one with forms). */
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule { SelectedEventStorage(ApplicationProvider.getApplicationContext()).setSelectedEventId("e-0") }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The home's nav host; its primary navigation fragment is whichever screen the scan tab shows.
     */
    private fun tab() = rule.activity.supportFragmentManager.findFragmentById(R.id.home_content) as NavHostFragment

    /** Scans a code offline and picks "see my pending scans" in the dialog that follows: the list, once it shows [rows]. */
    private fun pendingScans(scanner: QrCodeScanFragment, rows: Int, code: String = "c.badge.example?id=ab12"): RecyclerView {
        // The device goes offline before decoding, so the code goes to the offline dialog.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        rule.runOnUiThread { scanner.onCodeDecoded(code) }
        idleUntil { scanner.childFragmentManager.fragments.any { it is OfflineQrScanFragment } }
        rule.onNodeWithText("See my pending scans").performClick()
        // Polls until the adapter holds at least rows items, counting a missing screen, view or
        // adapter as zero.
        idleUntil { (tab().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.offline_scans_list)?.adapter?.itemCount ?: 0) >= rows }
        return tab().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.offline_scans_list)
    }

    private val RecyclerView.items get() = (adapter as ScanListRecyclerAdapter).items

    @Test
    fun thePendingScansShowThePeopleScannedAndTheOfflineScans() {
        val scanner = rule.scanTab()
        // This first scan happens while still online, so the person is stored as a scanned
        // contact, shown by the toast.
        rule.runOnUiThread { scanner.onCodeDecoded("QR-U-3") }
        idleUntil { ShadowToast.showedToast("Contact scanned") }
        // Four rows: a header and the scanned person, then a header and the offline scan.
        val list = pendingScans(scanner, 4)
        assertEquals(
            listOf(Header::class, ScannedUserWrapper::class, Header::class, OfflineScanWrapper::class),
            list.items.map { it::class },
        )
        // Position 3, the offline scan, opens its details.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(OfflineScansActivity::class.java.name, shadowOf(rule.activity).nextStartedActivity.component?.className)
        // The scanned user opens as that user at the event of the scan.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val mei = shadowOf(rule.activity).nextStartedActivity
        // The started intent carries a list under people and the position in it under index.
        val meiAtEvent = IntentCompat.getParcelableArrayListExtra(mei, "people", k::class.java)!![mei.getIntExtra("index", -1)] as k.c
        // e-0 is the event the rule selected before the home started.
        assertEquals("u-3" to "e-0", meiAtEvent.userId to meiAtEvent.eventId)
    }

    @Test
    fun syncingSendsThePendingScansToTheServer() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // The network is saved before pendingScans turns it off, so it can be put back.
        val network = connectivity.activeNetworkInfo
        val list = pendingScans(rule.scanTab(), 1, "QR-U-3")
        // Back online, the first button syncs: the server knows the code, so the scan leaves the device.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // The first child of the list's parent is the sync button.
        rule.runOnUiThread { (list.parent as android.view.ViewGroup).getChildAt(0).performClick() }
        // The scan leaves the list once the server has accepted the code.
        idleUntil { list.items.isEmpty() }
        assertEquals(0, list.items.size)
    }

    @Test
    fun aFailedReloadOfThePeopleShowsEachScanOnce() {
        // Dropping the table makes loading scanned people fail.
        AppDatabase(context).writableDatabase.execSQL("DROP TABLE scanned_users")
        pendingScans(rule.scanTab(), 1)
        val viewModel = (tab().childFragmentManager.primaryNavigationFragment as OfflineScanListFragment).viewModel
        val shown = viewModel.state
        rule.runOnUiThread { viewModel.refresh() }
        // An identity check, so any new state object after the refresh ends the wait.
        idleUntil { viewModel.state !== shown }
        // Only the offline scan shows, once, with no people section.
        assertEquals(listOf(OfflineScanWrapper::class), viewModel.state.items.map { it::class })
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun onlyTheLastRowOfASectionHidesItsSeparator() {
        val people = AppDatabase(context).writableDatabase
        // Two people written here plus the offline scan give five rows: header, two people,
        // header, scan.
        for (id in listOf("u-1", "u-3")) {
            people.execSQL("INSERT INTO scanned_users (kind, id, first_name, last_name) VALUES (?, ?, ?, ?)", arrayOf("user", id, "Ada", id))
        }
        val list = pendingScans(rule.scanTab(), 5)
        // Headers map to null and are dropped, which leaves positions 1, 2 and 4.
        val separators = (0 until 5).mapNotNull { position ->
            when (val holder = list.findViewHolderForAdapterPosition(position)) {
                is ScannedUserViewHolder -> holder.binding.separator.root.visibility
                is ScanListRecyclerAdapter.ViewHolder -> holder.binding.separator.root.visibility
                else -> null
            }
        }
        // The first person keeps its separator, while the last person and the only scan, each last
        // in its section, hide theirs.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), separators)
    }
}
