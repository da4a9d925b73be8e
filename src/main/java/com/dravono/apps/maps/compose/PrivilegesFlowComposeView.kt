package com.dravono.apps.maps.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.valsafen.android.internal.coloring.ColoringManager
import com.valsafen.android.internal.components.contentInAppThemeFromManager
import com.valsafen.android.internal.permissions.FlowMode

/**
 * Compose host for the privileges flow. The content is themed through [coloringManager];
 * before a manager has been set the view renders nothing. [onFlowFinished] is the only
 * outbound callback.
 */
internal class PrivilegesFlowComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Update .value to recompose Content; assigning a new holder to the property is not observed.
     */
    var coloringManager: MutableState<ColoringManager?> = mutableStateOf(null)
    var flowMode: MutableState<FlowMode?> = mutableStateOf(null)
    /**
     * Read when the flow finishes, not at composition, so it may be set or replaced after the view
     * is shown.
     */
    var onFlowFinished: ((Boolean) -> Unit)? = null

    @Composable
    override fun Content() {
        // With no manager nothing is composed; with a manager but no flowMode, only the theme
        // wrapper renders.
        val activeManager = coloringManager.value ?: return

        contentInAppThemeFromManager(appColoringManager = activeManager) {
            flowMode.value?.let { mode ->
                PermissionsFlowContent(
                    mode = mode,
                    flowFinished = { wiringCompleted -> onFlowFinished?.invoke(wiringCompleted) },
                )
            }
        }
    }
}
