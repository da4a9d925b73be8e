package com.valsafen.android.internal.w20

/** A banner advert: the image it shows and the URL a click on it opens. */
data class f(val imageUrl: String, val clickUrl: String) {
    /** The URL a click opens; it also identifies the advert. */
    fun e(): String = clickUrl

    /** The banner image's URL. */
    fun f(): String = imageUrl
}
