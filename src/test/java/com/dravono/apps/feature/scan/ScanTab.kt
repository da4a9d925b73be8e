/*
 * Provides a helper that switches the home's bottom navigation to the scan tab and hands back the
 * scanner fragment its nav host shows.
 */
package com.dravono.apps.feature.scan

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.navigation.fragment.NavHostFragment
import com.dravono.apps.android.HomeActivity
import com.dravono.apps.android.R
import com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Selects the home's scan tab and returns the scanner it shows. */
fun AndroidComposeTestRule<*, HomeActivity>.scanTab(): QrCodeScanFragment {
    runOnUiThread { activity.findViewById<BottomNavigationView>(R.id.home_tabs).selectedItemId = R.id.home_tab_scan }
    // Idling lets the navigation finish, so the primary fragment is the scanner.
    waitForIdle()
    // The cast fails if the tab shows anything else.
    return (activity.supportFragmentManager.findFragmentById(R.id.home_content) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as QrCodeScanFragment
}
