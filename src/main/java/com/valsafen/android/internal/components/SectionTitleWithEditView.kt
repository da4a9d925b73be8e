/*
 * Draws a section header row whose title sits at the start and, only when showEditText is true, an
 * uppercase edit label at the far end that calls onEditClick when tapped. Callers decide what
 * editing does, and the row only forwards the click. Two previews render the header with the label
 * hidden and shown.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.core.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

@Composable
fun SectionTitleWithEditView(modifier: Modifier = Modifier,
                             title: String,
                             showEditText: Boolean,
                             onEditClick: () -> Unit) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween, // Align items to opposite ends
            verticalAlignment = Alignment.CenterVertically // Align items at the center
    ) {
        Text(
                text = title, // Display the title text
                color = AppTheme.colors.primaryText, // Set the text color from the theme
                style = AppColors.titleStyle
        )
        // With the label hidden the row has a single child, which SpaceBetween places at the
        // start.
        if (showEditText) {
            Text(
                    text = stringResource(R.string.edit).uppercase(), // Display the edit text
                    modifier = Modifier.clickable(interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false), onClick = onEditClick), // Handle click event
                    color = AppTheme.colors.accent, // Set the text color from the theme
                    style = AppColors.actionStyle
            )
        }
    }
}

@Preview
@Composable
private fun SectionTitleWithEditViewPreview(){
    contentInAppThemeForPreview {
        SectionTitleWithEditView(title = "Title", showEditText = false, onEditClick = {})
    }
}

/**
 * This preview sets showEditText to true so the clickable label appears beside the title.
 */
@Preview
@Composable
private fun SectionTitleWithEditViewPreview2(){
    contentInAppThemeForPreview {
        SectionTitleWithEditView(title = "Title", showEditText = true, onEditClick = {})
    }
}
