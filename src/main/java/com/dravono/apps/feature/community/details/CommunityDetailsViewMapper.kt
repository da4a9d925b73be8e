/*
 * Turns each kind of c view into the CommunityDetails entry the screen shows, tagging every result
 * with the given community id. Colours come from viewColorResolver, the in-app feed link from
 * feedLinkGenerator, and n views are handed to RedirectCommunityDetailsConverter.
 */
package com.dravono.apps.feature.community.details

import com.valsafen.android.internal.d10.i0
import com.valsafen.android.internal.e10.c
import com.valsafen.android.internal.e10.d
import com.valsafen.android.internal.e10.e
import com.valsafen.android.internal.e10.k
import com.valsafen.android.internal.e10.m
import com.valsafen.android.internal.e10.n
import com.valsafen.android.internal.e10.o
import com.valsafen.android.internal.i50.z
import com.valsafen.android.internal.q70.i
import com.valsafen.android.internal.v20.l
import javax.inject.Inject

class CommunityDetailsViewMapper @Inject constructor(
    private val viewColorResolver: l,
    private val feedLinkGenerator: i,
    private val redirectCommunityDetailsConverter: RedirectCommunityDetailsConverter,
) {
    /**
     * An o view's StatusSection flag is true only when f() equals i0.LIVE; an e view becomes an
     * in-app redirect loaded network-only, its link built from communitySlug and a().k().
     */
    fun createDetails(view: c, communityId: String, communitySlug: String): CommunityDetails {
        // With no else branch, this when compiles only while it covers every subtype of c, so a
        // new subtype needs its own branch here; a null a().l() becomes an empty string in each
        // branch that reads it.
        return when (view) {
            is d -> CommunityDetails.Section(view.a().k(), view.a().l() ?: "", viewColorResolver.a(view.a().i()), communityId)
            is k -> CommunityDetails.FilteredSection(view.a().k(), communityId, view.a().l() ?: "", view.f(), viewColorResolver.a(view.a().i()))
            is m -> CommunityDetails.FilteredListing(view.a().k(), communityId, view.a().l() ?: "", view.f(), viewColorResolver.a(view.a().i()))
            is com.valsafen.android.internal.e10.l -> CommunityDetails.Listing(view.a().k(), view.a().l() ?: "", viewColorResolver.a(view.a().i()), communityId)
            is e -> CommunityDetails.Redirect.InApp(view.a().l() ?: "", feedLinkGenerator.c(communitySlug, view.a().k()), true, z.WITH_NETWORK_ONLY, communityId)
            is n -> redirectCommunityDetailsConverter.convert(view, communityId)
            is o -> CommunityDetails.StatusSection(view.a().k(), view.a().l() ?: "", viewColorResolver.a(view.a().i()), view.f() == i0.LIVE, communityId)
        }
    }
}
