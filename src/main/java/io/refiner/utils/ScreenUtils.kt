package io.refiner.utils

import android.content.res.Resources
import android.graphics.Rect
import androidx.fragment.app.Fragment

/** Pixels to density-independent pixels of this device. */
val Number.px2dp: Float
    get() = toFloat() / Resources.getSystem().displayMetrics.density

/** The screen's size in pixels. */
fun Fragment.getScreenRectPx(): Rect {
    val metrics = resources.displayMetrics
    return Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
}

/** The screen's size in dp. */
fun Fragment.getScreenRectDp(): Rect {
    val px = getScreenRectPx()
    return Rect(0, 0, px.width().px2dp.toInt(), px.height().px2dp.toInt())
}
