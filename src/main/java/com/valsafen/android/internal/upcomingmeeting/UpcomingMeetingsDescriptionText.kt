package com.valsafen.android.internal.upcomingmeeting

import androidx.compose.foundation.layout.o
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.contentInDravonoThemeForPreview
import com.valsafen.android.internal.core.R
import com.valsafen.android.internal.d7.l
import com.valsafen.android.internal.f6.d
import com.valsafen.android.internal.i6.e
import com.valsafen.android.internal.i6.j0
import com.valsafen.android.internal.k3.b
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.o6.o0
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.DravonoTheme
import com.valsafen.android.internal.theme.appFontFamily
import com.valsafen.android.internal.typography.TextSize
import com.valsafen.android.internal.v6.k

private const val separator = " "

/**
 * The same tag is written in getDescriptionText and looked up on tap; changing one without the
 * other stops the click from firing.
 */
private const val clickableTag = "description_clickable_tag"

private const val clickableAnnotation = "description_clickable_annotation"

@Composable
fun DescriptionText(
    description: String,
    showBookAnotherMeetingButton: Boolean,
    meetingsLimitReached: Boolean,
    onClick: () -> Unit,
) {
    val clickableText = getDescriptionText(
        showCtaText = showBookAnotherMeetingButton,
        description = description,
        ctaText = d(R.string.upcoming_meetings_cta)
    )
    // Reaching the limit only mutes the color; the tap handler below never checks
    // meetingsLimitReached.
    val style = AppColors.bodyStyle()
        .copy(
            color = if (meetingsLimitReached) DravonoTheme.colors().mutedText() else DravonoTheme.colors().primaryText()
        )
    val spacing = AppSpacing
    b(
        text = clickableText,
        modifier = Modifier.o(spacing.horizontal(), spacing.vertical(), spacing.horizontal()),
        style = style,
        onClick = {
            // Only taps that land on the annotated CTA span trigger the click
            clickableText.n(
                tag = clickableTag,
                start = it,
                end = it
            ).firstOrNull()?.let {
                onClick()
            }
        }
    )
}

@Composable
fun getDescriptionText(
    showCtaText: Boolean,
    description: String,
    ctaText: String
): e {
    val builder = e.a()
    if (showCtaText) {
        // The separator is skipped for an empty description so the CTA text has no leading space.
        if (description.isNotEmpty()) {
            builder.n(description)
            builder.n(separator)
        }
        val styleIndex = builder.u(
            j0(
                fontSize = TextSize.REGULAR.sizeSp.l(),
                fontFamily = appFontFamily(),
                fontWeight = o0.m(),
                color = DravonoTheme.colors().accent(),
                textDecoration = k.f(),
            )
        )
        try {
            // Start and end both come from builder.o() before ctaText is added on the next line;
            // with o() = 20 and a 12-character CTA the range is 20 to 32.
            builder.c(
                tag = clickableTag,
                annotation = clickableAnnotation,
                start = builder.o(),
                end = builder.o() + ctaText.length,
            )
            builder.n(ctaText)
        } finally {
            // The finally block always passes the index from u to q, even if annotating or
            // appending throws.
            builder.q(styleIndex)
        }
    } else {
        // No annotation is added in this branch, so no tap on this text reaches onClick.
        builder.n(description)
    }
    return builder.x()
}

@Preview
@Composable
private fun DescriptionTextPreview() = contentInDravonoThemeForPreview {
    DescriptionText(
        description = "There are meetings in this section, but there are also available slots for booking additional meetings.",
        showBookAnotherMeetingButton = true,
        meetingsLimitReached = false,
        onClick = { }
    )
}

@Preview
@Composable
private fun DescriptionTextPreview2() = contentInDravonoThemeForPreview {
    DescriptionText(
        description = "There are meetings in this section, but there are also available slots for booking additional meetings.",
        showBookAnotherMeetingButton = true,
        meetingsLimitReached = false,
        onClick = { }
    )
}
