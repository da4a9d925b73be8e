/*
 * Holds small pieces of the qualification form's layout: two fixed spinner dimensions hung on
 * AppSpacing, and a centred full-screen error column with a retry button.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.buttons.outlinedButtonMedium
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** The size of the form's loading spinners and the inset inside it. */
internal val AppSpacing.indicatorSize: Dp get() = 48.dp
/**
 * Both sizes are fixed values and do not depend on any AppSpacing instance, whatever receiver they
 * are read from.
 */
internal val AppSpacing.indicatorPadding: Dp get() = 8.dp

/** A centred error: title, message and a retry button (with an icon when iconRes is not 0). */
@Composable
internal fun FullScreenErrorView(
    modifier: Modifier,
    title: String,
    message: String,
    retryText: String,
    iconRes: Int,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(AppSpacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        Text(title, style = AppColors.title, color = AppTheme.colors.titleColor, textAlign = TextAlign.Center)
        Text(message, style = AppColors.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        // An iconRes of 0 means no icon. takeIf turns it into null, so the button is drawn without
        // a leading icon, and any other value is passed on as the icon resource.
        outlinedButtonMedium(onClick = onRetryClick, text = retryText, leadingIcon = iconRes.takeIf { it != 0 })
    }
}
