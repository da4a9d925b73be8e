/*
 * Renders a meeting location as one icon-and-text row through the shared IconText component,
 * choosing the icon by whether the location is the Virtual subtype. The two previews render one
 * location of each kind in a 300 by 30 box.
 */
package com.valsafen.android.internal.meeting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.IconText
import com.valsafen.android.internal.components.DrawableProperties
import com.valsafen.android.internal.components.TextProperties
import com.valsafen.android.internal.icons.MeetingIcons
import com.valsafen.android.internal.model.MeetingLocation
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

/**
 * Shows a meeting location next to an icon that tells whether it is virtual or physical
 */
@Composable
internal fun showMeetingLocation(location: MeetingLocation, modifier: Modifier = Modifier) {
    // The flag is true only for MeetingLocation.Virtual, so any other subtype, Physical included,
    // gets the icon for false.
    val icon = MeetingIcons.locationIcon(location is MeetingLocation.Virtual)
    // The icon tint and the text colour both read the theme's primary colour, so they change
    // together when the theme changes.
    val color = AppTheme.colors.primary
    val textStyle = AppColors.bodyTextStyle()
    val text = location.text()
    val textColor = AppTheme.colors.primary
    IconText(
        modifier = modifier,
        model = DrawableProperties(icon, color),
        text = TextProperties(text, textStyle, textColor),
    )
}

// region Previews
@Preview(name = "virtual location", widthDp = 300, heightDp = 30, showBackground = true)
@Composable
private fun previewVirtualLocation() {
    showMeetingLocation(MeetingLocation.Virtual("Virtual location"))
}

@Preview(name = "physical location", widthDp = 300, heightDp = 30, showBackground = true)
@Composable
private fun previewPhysicalLocation() {
    showMeetingLocation(MeetingLocation.Physical("Physical location"))
}
// endregion Previews
