/*
 * Starts the app through startApp and checks that the Refiner SDK came up from the app's own
 * start: its success log line, the project id stored in its shared preferences, and the
 * application kept as its context.
 */
package io.refiner

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RefinerStartTest {

    @Test
    fun appStartInitializesTheSdkWithTheProjectSetting() {
        val app = startApp()

        assertTrue(ShadowLog.getLogsForTag("Refiner").any { it.msg == "Refiner SDK is initialized successfully! 1.3.6" })
        assertEquals(app.getString(R.string.refiner_project_id), Refiner.getSharedPreferences().getString("PROJECT_ID", null))
        assertEquals(app, Refiner.context)
    }
}
