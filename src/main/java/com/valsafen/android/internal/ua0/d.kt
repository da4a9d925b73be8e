package com.valsafen.android.internal.ua0

import android.net.Uri
import com.valsafen.android.internal.qualification.AppConfig2
import javax.inject.Inject

/**
 * The studio page where an exhibitor creates its qualification form. The studio address is the
 * build's STUDIO_URL unless the setting `dravono.studio.url` names another one.
 */
class d @Inject constructor() {
    fun a(communityId: String, slug: String, exhibitorId: String): String? =
        Uri.parse(System.getProperty("dravono.studio.url") ?: AppConfig2.STUDIO_URL).buildUpon()
            .appendPath(slug)
            .appendPath("exhibitors")
            .appendPath(exhibitorId)
            .appendPath("qualification-forms")
            .appendQueryParameter("community", communityId)
            .build()
            .toString()
}
