/*
 * Puts a BannerAdvertRecyclerAdapter with one advert item into a plain RecyclerView that replaces
 * HomeActivity's content. It then checks both callbacks: binding the visible item reports its link
 * URL once, and tapping the first clickable node passes the same URL.
 */
package com.dravono.apps.core.ui.adapter.ads

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.w20.f
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class BannerAdvertRecyclerAdapterTest {
    /** Granted first, so that no notification-permission dialog covers the list. */
    @get:Rule(order = 0)
    val notificationsGranted = object : ExternalResource() {
        override fun before() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun visibleAdvertsAreReportedAndClicksPassTheirUrl() {
        val visible = mutableListOf<String>()
        val clicked = mutableListOf<String>()
        // Both callbacks append to lists, so the test can check each call and its argument.
        val adapter = BannerAdvertRecyclerAdapter(onClick = { clicked += it }, onAdVisible = { visible += it })
        rule.runOnUiThread {
            val list = RecyclerView(rule.activity).apply { layoutManager = LinearLayoutManager(rule.activity) }
            rule.activity.setContentView(list)
            list.adapter = adapter
            adapter.submitList(listOf(f("http://127.0.0.1:9/banner.png", "https://example.org/offer")))
        }
        // Lets layout and binding finish before the visibility report is read.
        rule.waitForIdle()
        assertEquals(listOf("https://example.org/offer"), visible)
        rule.onAllNodes(hasClickAction()).onFirst().performClick()
        // One tap gives exactly one call with the link URL.
        assertEquals(listOf("https://example.org/offer"), clicked)
    }
}
