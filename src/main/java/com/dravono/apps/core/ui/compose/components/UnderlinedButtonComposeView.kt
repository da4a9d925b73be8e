/*
 * Hosts an underlined button composable inside a classic View so it can be placed in XML layouts.
 * The init block reads the label and the optional start and end icon resources from the view's
 * styled attributes into Compose state. Content reads that state inside the app theme, so later
 * writes to buttonText recompose the button. The coloring manager comes from the Hilt singleton
 * component through an entry point and is resolved lazily on first composition.
 */
package com.dravono.apps.core.ui.compose.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.valsafen.android.internal.coloring.ColoringManager
import com.valsafen.android.internal.components.UnderlinedButtonCompose
import com.valsafen.android.internal.components.contentInAppThemeFromManager
import androidx.core.content.res.getResourceIdOrThrow
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Underlined button view rendered in the app theme.
 */
class UnderlinedButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppColoringManagerEntryPoint {
        fun coloringManager(): ColoringManager
    }

    /**
     * Recomputed on every access, but only the lazy coloringManager below reads it, so the lookup
     * runs once per view.
     */
    private val appColoringManagerEntryPoint: AppColoringManagerEntryPoint
        get() = EntryPointAccessors.fromApplication(
            context.applicationContext,
            AppColoringManagerEntryPoint::class.java
        )
    private val coloringManager: ColoringManager by lazy { appColoringManagerEntryPoint.coloringManager() }

    /**
     * This is public Compose state, so assigning buttonText.value after inflation recomposes the
     * button with the new label.
     */
    val buttonText = mutableStateOf("")
    /**
     * Plain field, not state: Content reads this field when the button is clicked, so the listener
     * assigned most recently is the one used.
     */
    var onClickListener: () -> Unit = {}
    private val startIconRes = mutableStateOf<Int?>(null)
    private val endIconRes = mutableStateOf<Int?>(null)

    init {
        // defStyleRes is 0, so values come only from the layout attributes and the theme attribute
        // named by defStyleAttr.
        val attributesArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.UnderlinedButtonComposeView,
            defStyleAttr,
            0
        )
        buttonText.value = attributesArray.getString(R.styleable.UnderlinedButtonComposeView_buttonText).orEmpty()
        // Icons are optional; a missing attribute leaves the icon unset.
        runCatching {
            startIconRes.value = attributesArray.getResourceIdOrThrow(R.styleable.UnderlinedButtonComposeView_startIcon)
        }
        runCatching {
            endIconRes.value = attributesArray.getResourceIdOrThrow(R.styleable.UnderlinedButtonComposeView_endIcon)
        }
        // Recycling must come after every read, because the TypedArray cannot be read once it has
        // been recycled.
        attributesArray.recycle()
    }

    @Composable
    override fun Content() {
        // The first composition reaches this line and triggers the lazy coloring manager lookup.
        contentInAppThemeFromManager(appColoringManager = coloringManager) {
            UnderlinedButtonCompose(
                buttonText = buttonText.value,
                activeColor = AppColors.underlinedButtonColor(),
                startDrawableRes = startIconRes.value,
                endDrawableRes = endIconRes.value,
                onClickListener = { onClickListener() },
            )
        }
    }
}
