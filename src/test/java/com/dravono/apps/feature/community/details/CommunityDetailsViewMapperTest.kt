/*
 * Checks CommunityDetailsRoutes and CommunityDetailsViewMapper.createDetails without a running
 * screen. The routes must carry the navigation action id and put each given argument in the bundle
 * under its own name, leaving the others unset. createDetails must turn inputs built from m, e, n
 * and o into CommunityDetails values, carrying the title, a parsed color, the filter, the
 * community id and a url and caching choice that depend on the input.
 */
package com.dravono.apps.feature.community.details

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.R
import com.valsafen.android.internal.d10.d0
import com.valsafen.android.internal.d10.i0
import com.valsafen.android.internal.e10.c
import com.valsafen.android.internal.e10.e
import com.valsafen.android.internal.e10.m
import com.valsafen.android.internal.e10.n
import com.valsafen.android.internal.e10.o
import com.valsafen.android.internal.i50.z
import com.valsafen.android.internal.injection.BuildConfig
import com.valsafen.android.internal.q70.i
import com.valsafen.android.internal.v20.l
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CommunityDetailsViewMapperTest {
    private val mapper = CommunityDetailsViewMapper(l(), i(), RedirectCommunityDetailsConverter())

    /**
     * Each info has title "Title <id>" and color "#00FF00", which the expectations below rely on.
     */
    private fun info(id: String) = c.Info(id, "Title $id", "#00FF00")

    @Test
    fun anEventRouteCarriesEachGivenArgumentUnderItsName() {
        val route = CommunityDetailsRoutes.eventRoute(eventSlug = "logistics-expo-2027", sessionId = "s-1", templateBadgeViewId = "b-1")
        assertEquals(R.id.action_community_details_event, route.actionId)
        assertEquals("logistics-expo-2027", route.arguments.getString("eventSlug"))
        assertEquals("s-1", route.arguments.getString("sessionId"))
        assertEquals("b-1", route.arguments.getString("templateBadgeViewId"))
        // An argument that was not given stays out of the bundle and reads back as null.
        assertNull(route.arguments.getString("eventId"))
        assertEquals("c-1", CommunityDetailsRoutes.communityRoute("c-1").arguments.getString("communityId"))
    }

    @Test
    fun viewsMapToTheirDetailsWithTitleAndFilterInPlace() {
        // "#00FF00" comes back with alpha FF added, 0xFF00FF00, which as an Int is -16711936;
        // "hall-a" passes through as the filter.
        assertEquals(
            CommunityDetails.FilteredListing("v-1", "c-1", "Title v-1", "hall-a", 0xFF00FF00.toInt()),
            mapper.createDetails(m(info("v-1"), "hall-a"), "c-1", "logistics"),
        )
        // e gives an in-app page at WEB_HOST under the slug and id, here /logistics/feed/v-2, with
        // z.WITH_NETWORK_ONLY.
        assertEquals(
            CommunityDetails.Redirect.InApp("Title v-2", "https://${BuildConfig.WEB_HOST}/logistics/feed/v-2", true, z.WITH_NETWORK_ONLY, "c-1"),
            mapper.createDetails(e(info("v-2")), "c-1", "logistics"),
        )
        // n with d0.IFRAME gives an in-app page at its own url with z.WITH_CACHE_OR_NETWORK.
        assertEquals(
            CommunityDetails.Redirect.InApp("Title v-3", "https://info.example/", true, z.WITH_CACHE_OR_NETWORK, "c-1"),
            mapper.createDetails(n(info("v-3"), "https://info.example/", d0.IFRAME), "c-1", "logistics"),
        )
        // The same url with d0.LINK opens outside the app.
        assertEquals(
            CommunityDetails.Redirect.External("https://info.example/", "c-1"),
            mapper.createDetails(n(info("v-4"), "https://info.example/", d0.LINK), "c-1", "logistics"),
        )
        // o with i0.LIVE gives a status section with isLive set.
        assertEquals(true, (mapper.createDetails(o(info("v-5"), i0.LIVE), "c-1", "logistics") as CommunityDetails.StatusSection).isLive)
    }
}
