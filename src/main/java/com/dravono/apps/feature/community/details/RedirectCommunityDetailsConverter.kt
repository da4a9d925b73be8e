/*
 * Picks how an n view opens: an IFRAME view stays in the app and may load from cache, while any
 * other h() value opens g() externally.
 */
package com.dravono.apps.feature.community.details

import com.valsafen.android.internal.d10.d0
import com.valsafen.android.internal.e10.n
import com.valsafen.android.internal.i50.z
import javax.inject.Inject

class RedirectCommunityDetailsConverter @Inject constructor() {

    fun convert(view: n, communityId: String): CommunityDetails.Redirect {
        return when (view.h()) {
            d0.IFRAME -> {
                CommunityDetails.Redirect.InApp(view.a().l() ?: "", view.g(), true, z.WITH_CACHE_OR_NETWORK, communityId)
            }

            else -> CommunityDetails.Redirect.External(view.g(), communityId)
        }
    }
}
