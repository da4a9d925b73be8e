/*
 * Draws a field title above content supplied by the caller, stacked in a top-aligned,
 * start-aligned column with a fixed gap between them. The preview passes a stored lambda to the
 * app-theme preview wrapper instead of building its content inline.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

@Composable
fun CustomFieldTitleWithContent(
    title: String,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The title is capped at one line and ends with an ellipsis when it is too long, so a long
        // title cannot grow taller and push the content down.
        Text(
            text = title,
            color = AppTheme.colors.fieldTitle,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            style = AppColors.fieldTitleStyle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The gap height comes from AppSpacing.titleGap, so changing that value changes the
        // spacing of every field that uses this composable.
        Spacer(modifier = Modifier.height(AppSpacing.titleGap))
        // Content is called inside the Column, so whatever it emits stacks below the spacer.
        content()
    }
}

@Preview
@Composable
private fun CustomFieldTitleWithContentPreview() {
    contentInAppThemeForPreview(
        content = CustomFieldTitleWithContentLambdas.previewLambda
    )
}
