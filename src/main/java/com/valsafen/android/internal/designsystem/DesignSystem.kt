package com.valsafen.android.internal.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.valsafen.android.internal.components.ProfileDetailsViewWithIcon
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** A person's picture, name, position and company: the profile row of the components package. */
@Composable
fun ProfileDetailsView(contactInfo: ContactInfo, modifier: Modifier = Modifier) = ProfileDetailsViewWithIcon(modifier, contactInfo)

/** The app's Material 3 theme, under the name the design-system callers use. */
@Composable
fun AppMaterialTheme(content: @Composable () -> Unit) = com.valsafen.android.internal.theme.AppMaterialTheme(content)

/** A tappable text in the link colour. */
@Composable
fun LinkText(modifier: Modifier, text: String, style: TextStyle, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick).padding(vertical = AppSpacing.xSmall),
        style = style,
        color = AppTheme.colors.accent,
    )
}

/** The app theme for previews. */
@Composable
fun DravonoTheme(content: @Composable () -> Unit) = contentInAppThemeForPreview(content = content)
