/*
 * Composables for the Me screen's rows: a clickable item with icon, title and trailing text, the
 * profile header, a login button, a powered-by caption and a bottom spacer. A preview renders
 * sample rows inside the app theme. Extension properties at the end give the screen extra spacing
 * and colour names that read existing design-system values.
 */
package com.valsafen.android.internal.mecomponents

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.injection.R
import com.valsafen.android.internal.itemstyle.ItemPadding
import com.valsafen.android.internal.medata.sampleMeComponents
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import kotlinx.collections.immutable.toImmutableList

/**
 * The whole row is clickable. The caller's ItemPadding is applied first and AppSpacing.small is
 * added inside it, so the two add up. The title takes the remaining width through weight(1f),
 * which pushes endText to the end. The icon, title and end text all use the same color.
 */
@Composable
fun MeItem(onClick: () -> Unit, text: String, color: Color, @DrawableRes icon: Int, endText: String, padding: ItemPadding) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = padding.start, top = padding.top, end = padding.end, bottom = padding.bottom)
            .padding(AppSpacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(icon), contentDescription = null, colorFilter = ColorFilter.tint(color))
        Text(text, Modifier.weight(1f).padding(start = padding.iconSpacing), color = color, style = AppColors.body)
        Text(endText, color = color, style = AppColors.body)
    }
}

/** The profile header; with maskIndicator the details below the name stay hidden. */
@Composable
fun MeProfileHeader(modifier: Modifier = Modifier, contactInfo: ContactInfo, maskIndicator: Boolean) {
    Column(modifier.fillMaxWidth().padding(AppSpacing.medium)) {
        Text(contactInfo.name, style = AppColors.title, color = AppTheme.colors.textPrimary)
        if (!maskIndicator) {
            // listOfNotNull skips a missing position or company, so only the lines that have
            // values appear, position first.
            listOfNotNull(contactInfo.position, contactInfo.company).forEach {
                Text(it, style = AppColors.body, color = AppTheme.colors.textSecondary)
            }
        }
    }
}

@Composable
fun LoginButton(onLoginClick: () -> Unit) {
    Button(onClick = onLoginClick, modifier = Modifier.fillMaxWidth().padding(AppSpacing.medium)) {
        Text(stringResource(R.string.login))
    }
}

@Composable
fun WhiteLabelItem() {
    Text(stringResource(R.string.me_powered_by), Modifier.padding(AppSpacing.medium), style = AppColors.caption)
}

@Composable
fun MeComponentsFooter() {
    Spacer(Modifier.height(AppSpacing.large))
}

@Composable
fun MeComponentsPreviewContent() {
    contentInAppThemeForPreview {
        // Renders the sample rows with details shown, the powered-by line on and a click handler
        // that does nothing.
        MeComponentsView(sampleMeComponents().toImmutableList(), maskIndicator = false, showWhiteLabel = true, version = "1.0", onItemClicked = {})
    }
}

// Spacing and colours the Me screen reads beside the design system's own.
val AppSpacing.horizontalPadding: Dp get() = medium
/**
 * verticalPadding is the small spacing, while horizontal and dialog padding are both the medium
 * spacing. Each alias follows its token, so changing a token changes every alias that reads it.
 */
val AppSpacing.verticalPadding: Dp get() = small
val AppSpacing.dialogPadding: Dp get() = medium
val AppColors.itemColor: Color get() = textPrimary
