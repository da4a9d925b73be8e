package com.valsafen.android.internal.w20

import com.dravono.apps.core.data.model.ContentContext
import com.valsafen.android.internal.advert.AdvertSection
import com.valsafen.android.internal.advert.BannerEvent
import javax.inject.Inject

/**
 * The banner adverts of a view: e() takes the adverts the backend sent, d() hides or shows them for a view, b() is
 * the banner to show (none when hidden or without adverts), c() the banner to open, a() whether an advert is one of them.
 */
class k @Inject constructor() {
    private var banners: List<f> = emptyList()
    private var viewId: String? = null
    private val hiddenViews = mutableSetOf<String>()

    fun e(banners: List<f>) {
        this.banners = banners
    }

    fun d(viewId: String, hidden: Boolean) {
        this.viewId = viewId
        if (hidden) hiddenViews.add(viewId) else hiddenViews.remove(viewId)
    }

    fun b(): AdvertSection? = banners.firstOrNull()?.takeIf { viewId !in hiddenViews }?.let { AdvertSection(it) }

    fun c(@Suppress("UNUSED_PARAMETER") context: ContentContext): BannerEvent? = b()?.let { BannerEvent(it.banner) }

    fun a(adId: String): Boolean = banners.any { it.e() == adId }
}
