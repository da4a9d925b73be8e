package com.valsafen.android.internal.q70

import com.valsafen.android.internal.injection.BuildConfig
import javax.inject.Inject

/** The web address of a community's feed view. */
class i @Inject constructor() {
    fun c(communitySlug: String, viewId: String): String = "https://${BuildConfig.WEB_HOST}/$communitySlug/feed/$viewId"
}
