/*
 * Hosts the LottieError composable inside a classic View for XML layouts, showing a title,
 * description, message and an optional action button. Its texts are read once from styled
 * attributes in init into private Compose state, so they can only be set from the layout. Content
 * renders them inside the app theme, which is obtained lazily from the Hilt singleton coloring
 * manager. A click on the action is forwarded to the mutable onActionButtonClick field.
 */
package com.dravono.apps.core.ui.compose.components.lottie

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.valsafen.android.internal.coloring.ColoringManager
import com.valsafen.android.internal.components.contentInAppThemeFromManager
import com.valsafen.android.internal.lottie.LottieError
import com.valsafen.android.internal.resources.R
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class LottieErrorComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val titleText = mutableStateOf("")
    private val descriptionText = mutableStateOf("")
    private val messageText = mutableStateOf("")
    private val actionLabel = mutableStateOf<String?>(null)
    /**
     * Read when the button is clicked rather than when composed, so reassigning it later takes
     * effect without recomposition.
     */
    var onActionButtonClick: () -> Unit = {}

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppColoringManagerEntryPoint {
        fun coloringManager(): ColoringManager
    }

    private val appColoringManagerEntryPoint: AppColoringManagerEntryPoint
        get() = EntryPointAccessors.fromApplication(
            context.applicationContext,
            AppColoringManagerEntryPoint::class.java
        )
    private val coloringManager by lazy { appColoringManagerEntryPoint.coloringManager() }

    init {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not on
        // window detach, so state survives detaching and reattaching within that lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.LottieErrorComposeView,
            defStyleAttr,
            0
        )
        titleText.value = styledAttributes.getString(R.styleable.LottieErrorComposeView_title).orEmpty()
        descriptionText.value = styledAttributes.getString(R.styleable.LottieErrorComposeView_description).orEmpty()
        messageText.value = styledAttributes.getString(R.styleable.LottieErrorComposeView_message).orEmpty()
        // Unlike the other texts, a missing label stays null here rather than becoming an empty
        // string.
        actionLabel.value = styledAttributes.getString(R.styleable.LottieErrorComposeView_actionLabel)
        styledAttributes.recycle()
    }

    @Composable
    override fun Content() {
        contentInAppThemeFromManager(appColoringManager = coloringManager) {
            LottieError(
                title = titleText.value,
                description = descriptionText.value,
                message = messageText.value,
                floatingActionButton = actionLabel.value,
                onFabClicked = { onActionButtonClick() },
            )
        }
    }

}
