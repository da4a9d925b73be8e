/*
 * Tests the offline path of a scan. With no active network, a code fed to the scan tab's scanner
 * opens an offline dialog, and its "Open to qualify" button starts the details activity.
 * scanOfflineAndOpenToQualify does this and returns the recorded intent. The second test then
 * builds the details and editor activities from intents by hand, fills the form, passes the
 * editor's result back and saves, then reads the saved scan from the app's database.
 */
package com.dravono.apps.feature.scan.offline

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.EditText
import android.widget.RatingBar
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.dravono.apps.feature.scan.scanTab
import com.valsafen.android.internal.database.AppDatabase
import com.valsafen.android.internal.editor.EditActivity
import com.valsafen.android.internal.factories.UtilsRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class OfflineQrScanFragmentTest {
    @get:Rule(order = 0)
    val backend = GraphqlStandInRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The main looper only runs posted work when idled, so polling loops call this.
     */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /** Scans [content] from the scan tab while offline, and picks "open to qualify" in the dialog that follows. */
    private fun scanOfflineAndOpenToQualify(content: String): Intent {
        // A null active network makes the app see the device as offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val fragment = rule.scanTab()
        // Feeds the decoded text straight to the scanner, without the camera.
        rule.runOnUiThread { fragment.onCodeDecoded(content) }
        // Waits up to 15 seconds for the offline dialog to appear as a child fragment of the
        // scanner.
        rule.waitUntil(15_000) { idleMain(); fragment.childFragmentManager.fragments.any { it is OfflineQrScanFragment } }
        rule.onNodeWithText("Open to qualify").performClick()
        idleMain()
        // nextStartedActivity consumes the recorded intent.
        return shadowOf(rule.activity).nextStartedActivity
    }

    @Test
    fun aCodeScannedOfflineOpensToQualify() {
        val opened = scanOfflineAndOpenToQualify("QR-U-3")
        assertEquals(OfflineScansActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun anOfflineScanIsRatedTaggedCommentedAndSaved() {
        // The details activity is built directly from the dialog's intent, because Robolectric
        // does not start it.
        val details = Robolectric.buildActivity(OfflineScansActivity::class.java, scanOfflineAndOpenToQualify("c.badge.example?id=ab12")).setup().get()
        // A badge link shows as its id, first letter upper-cased.
        assertEquals("Ab12", details.findViewById<android.widget.TextView>(com.valsafen.android.internal.common.R.id.codeText).text.toString())
        details.findViewById<android.view.View>(com.valsafen.android.internal.common.R.id.editButton).performClick()
        // The edit button starts the editor for a result, and that request's intent builds the
        // editor.
        val editorIntent = shadowOf(details).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(EditActivity::class.java, editorIntent).setup().get()
        // The form is the first child of the content view's first child, and its children are the
        // fields in order.
        val form = (editor.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        val fields = (0 until form.childCount).map { form.getChildAt(it) }
        fields.filterIsInstance<RatingBar>().single().rating = 4f
        // The first two EditTexts are taken as tags and comment.
        val (tags, comment) = fields.filterIsInstance<EditText>()
        tags.setText("hot, follow up")
        comment.setText("Met at the booth")
        // The last child is clicked to finish the edit.
        fields.last().performClick()
        // The editor was built separately, so its result intent is handed to the details activity
        // by hand.
        shadowOf(details).receiveResult(editorIntent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        details.findViewById<android.view.View>(com.valsafen.android.internal.common.R.id.saveButton).performClick()
        val scans = UtilsRepository(AppDatabase(context))
        // Saving is asynchronous, so the test waits until the stored scan has its comment.
        rule.waitUntil(15_000) { idleMain(); scans.offlineScans().single().comment != null }
        val saved = scans.offlineScans().single()
        // The tags come back split at the comma and trimmed, so "hot, follow up" gives hot and
        // follow up.
        assertEquals(listOf(4f, listOf("hot", "follow up"), "Met at the booth"), listOf(saved.rating, saved.tags, saved.comment))
    }
}
