/*
 * Renders free participant text beside a fixed participant drawable through IconText, and passes
 * MAX_LINES so the text is held to two lines. The two previews show a short one-line text and a
 * longer text with an embedded newline.
 */
package com.valsafen.android.internal.meeting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.DrawableProperties
import com.valsafen.android.internal.components.IconText
import com.valsafen.android.internal.components.TextProperties
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

/**
 * Shows a participant text next to an icon, limited to [MAX_LINES] lines
 */
@Composable
internal fun showParticipantText(participantText: String, modifier: Modifier = Modifier) {
    val icon = R.drawable.ic_participant
    val color = AppTheme.colors.primary
    val textStyle = AppColors.bodyTextStyle()
    val textColor = AppTheme.colors.primary
    IconText(
        modifier = modifier,
        model = DrawableProperties(icon, color),
        text = TextProperties(participantText, textStyle, textColor, MAX_LINES),
    )
}

private const val MAX_LINES = 2

// region Previews
@Preview(name = "single line", widthDp = 300, heightDp = 30, showBackground = true)
@Composable
private fun previewSingleLine() {
    showParticipantText("ParticipantText One")
}

/**
 * This preview sets no width or height, so it uses the preview defaults rather than the first
 * preview's fixed 300 by 30 box.
 */
@Preview(name = "single line 2", showBackground = true)
@Composable
private fun previewMultiLine() {
    showParticipantText("ParticipantText Two ParticipantText Two2 \nParticipantText Two3 ParticipantText Two4")
}
// endregion Previews
