/*
 * Animates a parent view and a floating action button together over 200 ms: each frame sets both
 * alphas to the interpolated time, so they fade from transparent to opaque. Each frame also turns
 * the button through a half turn. Each frame reapplies the background color and drawable, so they
 * hold throughout the animation.
 */
package com.valsafen.android.internal.fabmenu

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.annotation.ColorInt

internal class FabMenuAnimation(
    private val fabMenuParentView: View,
    @ColorInt
    private val fabMenuParentBackgroundColor: Int,
    private val fabMenuButton: FloatingActionButton,
    private val fabMenuButtonImageDrawable: Drawable?,
    private val reversed: Boolean = false,
) : Animation() {
    init {
        duration = DURATION_MS
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        fabMenuParentView.run {
            setBackgroundColor(fabMenuParentBackgroundColor)
            alpha = interpolatedTime
        }
        fabMenuButton.run {
            setImageDrawable(fabMenuButtonImageDrawable)
            // Reversed shifts the sweep down by 180 degrees to finish at zero: at time 0.5 it
            // gives 90 - 180 = -90 degrees, while forward gives 90 and ends at 180.
            rotation = if (reversed) {
                interpolatedTime * ROTATION_DEGREES - ROTATION_DEGREES
            } else {
                interpolatedTime * ROTATION_DEGREES
            }
            alpha = interpolatedTime
        }
    }

    private companion object {
        private const val DURATION_MS = 200L
        private const val ROTATION_DEGREES = 180f
    }
}
