package com.valsafen.android.internal.image

import android.widget.ImageView
import coil.load

/** Loads the picture at [url] into the view (Coil); null clears it. */
fun ImageView.loadImage(url: String?) {
    load(url)
}
