package com.valsafen.android.internal.advert

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.valsafen.android.internal.w20.f
import javax.inject.Inject

/** The banner advert a screen shows. */
data class AdvertSection(val banner: f)

/** A banner advert to open. */
data class BannerEvent(val banner: f)

/** Opens a banner advert's page in the browser. */
class AdvertActionHandler @Inject constructor() {
    fun handle(fragment: Fragment, event: BannerEvent) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.banner.e())))
    }
}
