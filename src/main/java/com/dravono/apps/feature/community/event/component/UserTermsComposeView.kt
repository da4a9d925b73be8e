/*
 * Hosts the user terms dialog inside a classic View hierarchy. The owner sets userTermDialogState
 * and appColoring and assigns the two callbacks; Content draws nothing until both states are
 * non-null and the terms list is non-empty. Because both are Compose MutableState, setting them
 * from outside recomposes the view.
 */
package com.dravono.apps.feature.community.event.component

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.components.a
import com.valsafen.android.internal.state.UserTermsState
import com.valsafen.android.internal.userterm.d
import kotlin.jvm.JvmOverloads

class UserTermsComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    val userTermDialogState: MutableState<UserTermsState?> = mutableStateOf(null)
    val appColoring: MutableState<AppColoring?> = mutableStateOf(null)

    /**
     * Read when the user continues rather than when the dialog is composed, so a callback assigned
     * later still takes effect; the dialog supplies the List<String> argument.
     */
    var onContinueClick: ((List<String>) -> Unit)? = null

    /**
     * Invoked when the dialog requests dismissal; if left null the request does nothing and the
     * dialog stays shown.
     */
    var onUserTermDialogDismissOnClickedOutSideOrOnBackPressed: (() -> Unit)? = null

    @Composable
    override fun Content() {
        val state = userTermDialogState.value
        val coloring = appColoring.value
        if (state != null && coloring != null) {
            a(appColoring = coloring) {
                // Reading termsState.value here subscribes this composition to it, so checking or
                // unchecking a term recomposes and updates the dismiss rule.
                val isAnyTermChecked = state.termsState.value.any { it.isChecked }
                if (state.termsState.value.isNotEmpty()) {
                    // usePlatformDefaultWidth is false so the platform width limit is dropped and
                    // widthIn caps the dialog at 360dp instead.
                    a(
                        content = {
                            d(
                                state = state,
                                onContinueClick = {
                                    onContinueClick?.invoke(it)
                                },
                            )
                        },
                        onDismissRequest = {
                            onUserTermDialogDismissOnClickedOutSideOrOnBackPressed?.invoke()
                        },
                        modifier = Modifier
                            .padding(com.valsafen.android.internal.theme.AppSpacing.medium)
                            .clip(RoundedCornerShape(12.dp))
                            .widthIn(max = 360.dp)
                            .wrapContentHeight(),
                        // Clicking outside only dismisses the dialog while no term is checked
                        properties = DialogProperties(
                            dismissOnClickOutside = !isAnyTermChecked,
                            usePlatformDefaultWidth = false
                        ),
                    )
                }
            }
        }
    }
}
