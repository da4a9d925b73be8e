/*
 * Draws a top app bar with a back arrow, a one-line title, an optional context subtitle and an
 * optional row of actions. The first DravonoTopAppBar overload reads a ScreenContextTitle from
 * ScreenContextViewModel as state and hands it to the second overload, which builds the Material 3
 * TopAppBar. Its title slot goes through AppBarContent. That renders AppBarMultiText when a
 * context title is present and AppBarSingleText when it is null. The private previews at the end
 * render each of these branches.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dravono.apps.core.ui.base.screencontext.ScreenContext
import com.dravono.apps.core.ui.base.screencontext.ScreenContextTitle
import com.dravono.apps.core.ui.base.screencontext.ScreenContextViewModel
import com.valsafen.android.internal.modifier.bottomBorder
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors

/**
 * Stateful entry point. The viewModel default comes from viewModel(), so it is scoped to the
 * nearest ViewModelStoreOwner, and a caller can pass its own instance instead.
 */
@Composable
fun DravonoTopAppBar(
    title: String,
    screenContext: ScreenContext,
    onBackArrowPressed: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
    viewModel: ScreenContextViewModel = viewModel()
) {
    // Because collectAsState starts at null, the first frames show the single-line title. Each
    // value the flow emits then recomposes the bar, switching it to the title-plus-subtitle layout
    // once a ScreenContextTitle arrives.
    val contextTitle by viewModel.titleFor(screenContext).collectAsState(initial = null)
    DravonoTopAppBar(
        title = title,
        contextTitle = contextTitle,
        onBackArrowPressed = onBackArrowPressed,
        actions = actions
    )
}

/**
 * Stateless overload that callers and previews can feed directly. titleColor defaults to
 * Color.Unspecified and is passed to DravonoTopAppBarDefaults.colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DravonoTopAppBar(
    title: String,
    titleColor: Color = Color.Unspecified,
    contextTitle: ScreenContextTitle?,
    onBackArrowPressed: () -> Unit,
    actions: (@Composable RowScope.() -> Unit)? = null,
) {
    // The bottomBorder modifier draws a 1dp line in the theme's outlineVariant colour under the
    // bar.
    TopAppBar(
        title = {
            AppBarContent(title, contextTitle)
        },
        modifier = Modifier.bottomBorder(1.dp, MaterialTheme.colorScheme.outlineVariant),
        navigationIcon = {
            IconButton(onClick = { onBackArrowPressed() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {
            if (actions != null) {
                // This row is only built when actions is non-null, so a bar without actions adds
                // no padding. It pads 16dp on each side and spaces items 16dp apart.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Actions receive the app bar's row scope, not the inner row's.
                    actions.invoke(this@TopAppBar)
                }
            }
        },
        colors = DravonoTopAppBarDefaults.colors(titleColor)
    )
}

/**
 * A `when` with only two `is` branches and no else is used as an expression here. It compiles only
 * if Community and Event are the only subtypes of ScreenContextTitle, so adding a subtype will
 * force a new branch.
 */
@Composable
fun AppBarContent(title: String, subtitleContext: ScreenContextTitle?) {
    val subtitleNotNull = subtitleContext
    if (subtitleNotNull != null) {
        // For example, Event("x") yields SubtitleWithIcon("x", the calendar drawable, the
        // from_event string), while Community("x") yields SubtitleWithIcon("x", null, null), so it
        // shows text with no icon.
        val screenContext = when (subtitleNotNull) {
            is ScreenContextTitle.Community ->
                SubtitleWithIcon(subtitleNotNull.title, null, null)

            is ScreenContextTitle.Event ->
                SubtitleWithIcon(
                    subtitleText = subtitleNotNull.title,
                    drawableResId = R.drawable.ic_event_google_calendar_24,
                    contentDescriptionText = stringResource(id = R.string.from_event)
                )
        }
        AppBarMultiText(title, screenContext)
    } else {
        AppBarSingleText(title)
    }
}

/**
 * Two-line layout: the title in AppColors.compactTitle, with a subtitle row beneath it. Both lines
 * are capped at one line and end in an ellipsis when too long.
 */
@Composable
fun AppBarMultiText(
    title: String,
    subtitleWithIcon: SubtitleWithIcon
) {
    Column {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppColors.compactTitle
        )
        // Icon's default tint reads LocalContentColor, and Text falls back to it when its style
        // sets no colour. Providing onSurfaceVariant here therefore tints the subtitle row without
        // touching the title above it.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null drawableResId no icon is drawn and the subtitle text starts at the
                // row's edge. When an icon is present, its 4dp end padding separates it from the
                // text.
                if (subtitleWithIcon.drawableResId != null) {
                    Icon(
                        painter = painterResource(
                            subtitleWithIcon.drawableResId
                        ),
                        contentDescription = subtitleWithIcon.contentDescriptionText,
                        modifier = Modifier.padding(end = 4.dp)
                    )
                }
                Text(
                    text = subtitleWithIcon.subtitleText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppColors.caption
                )
            }
        }
    }
}

/**
 * Used when there is no context title. It shows one ellipsized line in AppColors.title.
 */
@Composable
fun AppBarSingleText(title: String) {
    Text(
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppColors.title
    )
}

@PreviewLightDark
@Composable
private fun DravonoTopAppBarPreviewWithMenuElementPreview() {
    DravonoTopAppBarPreviewWithMenuElement()
}

@Composable
private fun DravonoTopAppBarPreviewWithMenuElement() {
    contentInAppThemeForPreview {
        menuElementPreview()
    }
}

/**
 * Pairs Color.Red with long title and subtitle strings, so the preview shows both the custom title
 * colour and ellipsis on each line.
 */
@PreviewLightDark
@Composable
private fun DravonoTopAppBarWithSubtitleAndCustomColorPreview() {
    DravonoTopAppBarPreview(
        ScreenContextTitle.Event("super long subtitle subtitle long test test 123 321 test test"),
        Color.Red
    )
}

@PreviewLightDark
@Composable
private fun DravonoTopAppBarWithSubtitlePreview() {
    DravonoTopAppBarPreview(
        ScreenContextTitle.Event("super long subtitle subtitle long test test 123 321 test test")
    )
}

@PreviewLightDark
@Composable
private fun DravonoTopAppBarWithoutSubtitlePreview() {
    DravonoTopAppBarPreview(null)
}

/**
 * The Scaffold is limited to 100dp tall with empty content, so the preview frame is essentially
 * the top bar. The back action is a no-op lambda.
 */
@Composable
private fun DravonoTopAppBarPreview(
    contextTitle: ScreenContextTitle?,
    titleColor: Color = Color.Unspecified
) {
    contentInAppThemeForPreview {
        Scaffold(
            modifier = Modifier.height(100.dp),
            topBar = {
                DravonoTopAppBar(
                    title = "Title very long title super long title hiper long title",
                    titleColor = titleColor,
                    contextTitle = contextTitle,
                    onBackArrowPressed = { }
                )
            }
        ) { }
    }
}

/**
 * Feeds AppBarContent each ScreenContextTitle case plus null, covering both layouts and both icon
 * choices.
 */
@Preview
@Composable
private fun AppBarContentWithCommunityContextPreview() {
    AppBarContent(
        "this is title5",
        ScreenContextTitle.Community("example community title")
    )
}

@Preview
@Composable
private fun AppBarContentWithEventContextPreview() {
    AppBarContent(
        "this is title4",
        ScreenContextTitle.Event("example event title")
    )
}

@Preview
@Composable
private fun AppBarContentWithoutContextPreview() {
    AppBarContent("this is title3", null)
}

/**
 * Calls AppBarMultiText directly with and without a drawable, showing the icon row and the
 * text-only row side by side.
 */
@Preview
@Composable
private fun AppBarMultiTextWithIconPreview() {
    AppBarMultiText(
        "this is title2",
        SubtitleWithIcon(
            subtitleText = "this is subtitle",
            drawableResId = R.drawable.ic_event_google_calendar_24,
            contentDescriptionText = stringResource(id = R.string.from_event)
        )
    )
}

@Preview
@Composable
private fun AppBarMultiTextWithoutIconPreview() {
    AppBarMultiText(
        "this is title1",
        SubtitleWithIcon(
            subtitleText = "this is subtitle",
            drawableResId = null,
            contentDescriptionText = null
        )
    )
}

@Preview
@Composable
private fun AppBarSingleTextPreview() {
    AppBarSingleText(title = "one two three four ")
}
