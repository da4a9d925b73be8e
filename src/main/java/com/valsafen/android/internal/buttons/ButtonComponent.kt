/*
 * Lays out a button's inner content: an optional 18 dp leading icon followed by centred label
 * text, spaced 8 dp apart and vertically centred in a Row. It adds no click handling or container
 * of its own. Two previews render it with and without the icon.
 */
package com.valsafen.android.internal.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors

@Composable
fun MediumButtonComponent(
    text: String,
    @DrawableRes leadingIcon: Int? = null,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null icon skips the Icon entirely, so spacedBy adds no gap and the text sits alone.
        if (leadingIcon != null) {
            Icon(
                painter = painterResource(leadingIcon),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
        Text(
            text = text,
            style = AppColors.buttonText,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
@Preview
private fun MediumButtonComponentWithIconPreview() {
    MediumButtonComponent(
        text = "Example text",
        leadingIcon = R.drawable.ic_preview
    )
}

@Composable
@Preview
private fun MediumButtonComponentWithoutIconPreview() {
    MediumButtonComponent(
        text = "Example text",
    )
}
