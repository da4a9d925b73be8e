/*
 * Lists the three display modes AcceptDeclineComposeView switches between.
 */
package com.dravono.apps.core.ui.widget

sealed class AcceptDeclineState {
    object ButtonsState : AcceptDeclineState()
    object LoadingState : AcceptDeclineState()
    object HiddenState : AcceptDeclineState()
}
