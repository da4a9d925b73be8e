package com.valsafen.android.internal.pa0

import com.valsafen.android.internal.la0.e0
import javax.inject.Inject

/** The contact-rating hint: shown for a scanned contact that has no rating yet. */
class y @Inject constructor() {
    fun a(rating: Double?, isScanned: Boolean): e0 = if (rating == null && isScanned) e0.SHOWN else e0.HIDDEN
}
