/*
 * Walks ExportTemplateBadgeDialogView through its Loading, Error and Success states by swapping
 * one mutable state that the composed content reads, so each assignment recomposes the dialog in
 * place. Clicks are recorded as labelled strings in order, so a single comparison checks that
 * Retry and Download badge each reach their own callback and that close is never called. The last
 * step checks that showBadgeDownloadButton = false removes the download button.
 */
package com.valsafen.android.internal.badgedialog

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
import com.valsafen.android.internal.badgestate.ExportTemplateBadgeUiState
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.components.contentInAppTheme
import org.junit.Assert.assertEquals
import com.valsafen.android.internal.components.show
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ExportTemplateBadgeDialogViewTest {
    @get:Rule
    val rule = createAndroidComposeRule<HomeActivity>()

    @Test
    fun showsLoadingThenErrorWithRetryThenTheBadgeWithItsDownloadButton() {
        // Read inside the composition through state.value, so later writes recompose the dialog
        // without showing the content again.
        val state = mutableStateOf<ExportTemplateBadgeUiState>(ExportTemplateBadgeUiState.Loading)
        val calls = mutableListOf<String>()
        rule.show {
            contentInAppTheme(false, AppColoring.DEFAULT) {
                ExportTemplateBadgeDialogView(
                    viewLabel = "Badge",
                    uiState = state.value,
                    onCloseDialog = { calls += "close" },
                    onDownloadBadgeClicked = { calls += "download" },
                    onRetryClicked = { calls += "retry" },
                )
            }
        }
        // An indeterminate progress indicator is what marks the Loading state.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()

        state.value = ExportTemplateBadgeUiState.Error("No badge", showRetryButton = true)
        rule.onNodeWithText("No badge").assertExists()
        rule.onNodeWithText("Retry").performClick()

        // Only the download button is exercised here, not whether the badge image loads.
        state.value = ExportTemplateBadgeUiState.Success("http://127.0.0.1:9/badge.png", showBadgeDownloadButton = true)
        rule.onNodeWithText("Download badge").performClick()
        // close is absent because no step clicks a close control.
        assertEquals(listOf("retry", "download"), calls)

        state.value = ExportTemplateBadgeUiState.Success("http://127.0.0.1:9/badge.png", showBadgeDownloadButton = false)
        rule.onAllNodesWithText("Download badge").assertCountEquals(0)
    }
}
