/*
 * Builds and draws the description paragraph of the upcoming-meetings section, optionally followed
 * by a tappable call-to-action phrase. getDescriptionText assembles an annotated string: either
 * the description, a space and an underlined, accent-colored CTA marked with a string annotation,
 * or the plain description alone. DescriptionText renders that string with ClickableText and maps
 * each tap offset back to the annotation, so only taps on the CTA reach onClick. The previews
 * render the CTA variant in the preview theme.
 */
package com.valsafen.android.internal.upcomingmeeting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.valsafen.android.internal.components.contentInDravonoThemeForPreview
import com.valsafen.android.internal.core.R
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.DravonoTheme
import com.valsafen.android.internal.theme.appFontFamily
import com.valsafen.android.internal.typography.TextSize

/**
 * Inserted only when the description is non-empty, so an empty description never produces a
 * leading space.
 */
private const val separator = " "

/**
 * The click handler searches for this tag, so it must match the tag added in getDescriptionText.
 */
private const val clickableTag = "description_clickable_tag"

/**
 * The annotation's value is never read; only whether the tag is present at the tapped offset
 * matters.
 */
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
        ctaText = stringResource(R.string.upcoming_meetings_cta)
    )
    // Body text dims to the disabled color once the meeting limit is reached, while the CTA span
    // keeps its own accent color.
    val style = AppColors.bodyStyle()
        .copy(
            color = if (meetingsLimitReached) DravonoTheme.colors.textDisabled else DravonoTheme.colors.primaryText
        )
    val spacing = AppSpacing
    // The tap offset is passed as both start and end, so only annotations covering that character
    // are returned; anywhere else, firstOrNull yields null.
    ClickableText(
        text = clickableText,
        modifier = Modifier.padding(start = spacing.horizontal, top = spacing.vertical, end = spacing.horizontal),
        style = style,
        onClick = {
            // Only taps that land on the annotated CTA span trigger the click
            clickableText.getStringAnnotations(
                tag = clickableTag,
                start = it,
                end = it
            ).firstOrNull()?.let {
                onClick()
            }
        }
    )
}

/**
 * Example: description "Hi" and CTA "Book" with showCtaText true give "Hi Book", styled and
 * annotated over offsets 3 to 7; with showCtaText false the result is just "Hi".
 */
@Composable
fun getDescriptionText(
    showCtaText: Boolean,
    description: String,
    ctaText: String
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    if (showCtaText) {
        // An empty description skips both the text and the separator, so the CTA then starts at
        // offset 0.
        if (description.isNotEmpty()) {
            builder.append(description)
            builder.append(separator)
        }
        // pushStyle returns the style-stack index that pop later closes at the current length, so
        // the span covers exactly the CTA text.
        val styleIndex = builder.pushStyle(
            SpanStyle(
                fontSize = TextSize.REGULAR.sizeSp.sp,
                fontFamily = appFontFamily(),
                fontWeight = FontWeight.Medium,
                color = DravonoTheme.colors.accent,
                textDecoration = TextDecoration.Underline,
            )
        )
        try {
            // Start and end both come from builder.length before ctaText is added on the next line;
            // with length = 20 and a 12-character CTA the range is 20 to 32.
            builder.addStringAnnotation(
                tag = clickableTag,
                annotation = clickableAnnotation,
                start = builder.length,
                end = builder.length + ctaText.length,
            )
            builder.append(ctaText)
        } finally {
            // The finally block always passes the index from pushStyle to pop, even if annotating or
            // appending throws.
            builder.pop(styleIndex)
        }
    } else {
        // No annotation is added on this path, so taps never reach onClick.
        builder.append(description)
    }
    return builder.toAnnotatedString()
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

/**
 * Renders with the same arguments as DescriptionTextPreview.
 */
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
