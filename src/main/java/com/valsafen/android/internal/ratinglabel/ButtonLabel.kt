/*
 * Draws a tappable rating control made of a filled circle holding icon text, with a caption below
 * it. The whole padded column is one click target that shows a ripple. The circle and the caption
 * share the `color` argument, while `contentColor` tints only the icon text.
 */
package com.valsafen.android.internal.ratinglabel

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.injection.R
import com.valsafen.android.internal.typography.FontFamilies
import com.valsafen.android.internal.typography.TextStyles

/**
 * `iconText` and `label` are string resource IDs, resolved by `stringResource` on each
 * composition.
 */
@Composable
fun ButtonLabel(@StringRes iconText: Int, color: Color, contentColor: Color, @StringRes label: Int, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick, )
            ,
            contentAlignment = Alignment.Center,
    ) {
        // The 5.dp padding sits inside the clickable Box, so the ripple and the touch area include
        // it.
        Column(
            modifier = Modifier.padding(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            // `requiredWidth` and `requiredHeight` override the parent's constraints, so the
            // circle stays an `XXL` square even when offered less space.
            Surface(
                modifier = Modifier
                    .requiredWidth(dimensionResource(R.dimen.XXL))
                    .requiredHeight(dimensionResource(R.dimen.XXL))
                    ,
                shape = CircleShape,
                color = color,
            ) {
                // Filling the circle and centring the content keeps the icon text in the middle,
                // whatever size the text measures.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .wrapContentSize(Alignment.Center),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = stringResource(iconText),
                        color = contentColor,
                        textAlign = TextAlign.Start,
                        style = TextStyles.icon(), )
                }

            }

            Spacer(Modifier.requiredHeight(10.dp))

            // The caption stops at three lines and clips anything longer.
            Text(text = stringResource(label),
                color = color,
                fontFamily = FontFamilies.inter(),
                fontSize = TextUnit(12f, TextUnitType.Sp),
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium,
                maxLines = 3, )

        }

    }

}

/**
 * Renders the control with fixed strings, blue and white colours, and a click that does nothing.
 */
@Preview
@Composable
fun ButtonLabelPreview() {
    ButtonLabel(
        iconText = R.string.rating_content,
        color = Color.Blue,
        contentColor = Color.White,
        label = R.string.rating_successful_label,
        onClick = {}
    )
}
