/*
 * Hosts one offline scan's detail fragment in a container built in code. The scan arrives in the
 * launching intent as a Serializable extra under SCAN_KEY, and newIntent is the way to put it
 * there.
 */
package com.dravono.apps.feature.scan.offline.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.valsafen.android.internal.common.R
import dagger.hilt.android.AndroidEntryPoint

/** Shows one offline scan's details ([OfflineScanFragment]) to qualify it. */
@AndroidEntryPoint(AppCompatActivity::class)
class OfflineScansActivity : Hilt_OfflineScansActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.offline_scans_container })
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val scan = intent.getSerializableExtra(SCAN_KEY) as OfflineScan
            supportFragmentManager.beginTransaction().add(R.id.offline_scans_container, OfflineScanFragment.newInstance(scan)).commit()
        }
    }

    companion object {
        private const val SCAN_KEY = "offline_scan"

        fun newIntent(context: Context, scan: OfflineScan): Intent =
            Intent(context, OfflineScansActivity::class.java).putExtra(SCAN_KEY, scan)
    }
}
