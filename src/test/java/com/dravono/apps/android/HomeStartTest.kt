/*
 * Launches the app as the home-screen launcher would and checks its first screen. The running
 * Application must be a DravonoApp, and the activity named by the package's launch intent, driven
 * as a HomeActivity, must show its bottom navigation with five tabs.
 */
package com.dravono.apps.android

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeStartTest {

    @Test
    fun launcherStartsTheAppAndShowsTheHomeTabs() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is DravonoApp)
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the !! then fails the test.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<HomeActivity>(launch).use { scenario ->
            scenario.onActivity { home ->
                val tabs = home.findViewById<BottomNavigationView>(R.id.home_tabs)!!
                assertEquals(5, tabs.menu.size())
                assertTrue(tabs.isShown)
            }
        }
    }
}
