/*
 * Shows AcceptDeclineComposeViewWithTheme in HomeActivity and steps it through its three states by
 * writing to one observable state. In ButtonsState each button must call its own callback; in
 * LoadingState the buttons give way to an indeterminate progress indicator; in HiddenState neither
 * is shown. The assertions after each write rely on the Compose test rule settling recomposition
 * before it looks up nodes.
 */
package com.dravono.apps.core.ui.widget

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.android.HomeActivity
import com.valsafen.android.internal.coloring.AppColoringManager
import org.junit.Assert.assertEquals
import com.valsafen.android.internal.components.show
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AcceptDeclineComposeViewWithThemeTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun buttonsAnswerThenTheLoaderThenNothing() {
        // Held in mutableStateOf and read inside the content lambda, so each assignment below
        // recomposes the view.
        val state = mutableStateOf<AcceptDeclineState>(AcceptDeclineState.ButtonsState)
        val calls = mutableListOf<String>()
        rule.show {
            AcceptDeclineComposeViewWithTheme(
                state = state.value,
                coloringManager = AppColoringManager(),
                onAcceptClicked = { calls += "accept" },
                onDeclineClicked = { calls += "decline" },
            )
        }
        rule.onNodeWithText("Accept").performClick()
        rule.onNodeWithText("Decline").performClick()
        // The order proves each button reached its own callback exactly once.
        assertEquals(listOf("accept", "decline"), calls)

        state.value = AcceptDeclineState.LoadingState
        rule.onAllNodesWithText("Accept").assertCountEquals(0)
        // Indeterminate range info identifies a progress indicator without a set value.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()

        state.value = AcceptDeclineState.HiddenState
        // Hidden leaves neither the loader nor the buttons in the tree.
        rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertCountEquals(0)
        rule.onAllNodesWithText("Decline").assertCountEquals(0)
    }
}
