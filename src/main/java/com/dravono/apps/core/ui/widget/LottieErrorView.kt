/*
 * An error layout built in code: a Lottie animation, a title, a message and a retry button,
 * stacked vertically and centred. Callers fill it through the setters and start the animation with
 * playAnimation.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.valsafen.android.internal.resources.R

/** An error screen: an animation (a raw resource named by setAnimFile), a title, a message and a retry button. */
class LottieErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val animation = LottieAnimationView(context)
    private val title = TextView(context)
    private val message = TextView(context)
    private val action = Button(context).apply { setText(R.string.global_retry) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The order of addView sets the order on screen, top to bottom.
        listOf(animation, title, message, action).forEach { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
    }

    fun setAnimFile(name: String) {
        // Looks the name up among the app's raw resources at runtime, so the name must match a
        // resource without its file extension.
        animation.setAnimation(resources.getIdentifier(name, "raw", context.packageName))
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setMessage(text: CharSequence) {
        message.text = text
    }

    fun playAnimation() = animation.playAnimation()

    fun setOnActionClickedListener(listener: () -> Unit) = action.setOnClickListener { listener() }
}
