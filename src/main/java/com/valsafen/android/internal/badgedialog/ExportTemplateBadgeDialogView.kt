/*
 * Renders the body of a badge-export dialog: a header row with a centered label and a close icon,
 * followed by content picked from ExportTemplateBadgeUiState. Loading shows a spinner, Error shows
 * a message with an optional retry link, and Success shows the badge image with an optional
 * download button. The private views hold no state of their own, so what is shown changes only
 * when the caller passes a new uiState. User actions go back to the caller through the callbacks.
 */
package com.valsafen.android.internal.badgedialog

import android.content.res.Configuration
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valsafen.android.internal.badgestate.ExportTemplateBadgeUiState
import com.valsafen.android.internal.components.IconTextButton
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography
import com.valsafen.android.internal.theme.AppSpacing as Spacing
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.CircularProgressIndicator
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppMaterialTheme

/**
 * Fraction of the screen height used as the column's maximum height. For example, on a screen
 * 900dp tall the dialog content may be at most 297dp tall.
 */
private const val HEIGHT_RATIO = 0.33f

@Composable
fun ExportTemplateBadgeDialogView(
    viewLabel: String,
    uiState: ExportTemplateBadgeUiState,
    onCloseDialog: () -> Unit,
    onDownloadBadgeClicked: () -> Unit = {},
    onRetryClicked: () -> Unit = {},
) {
    val configuration = LocalConfiguration.current
    // The height comes from the current configuration, so the cap is recomputed when the
    // configuration changes, for example on rotation.
    val screenHeight = configuration.screenHeightDp.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = screenHeight * HEIGHT_RATIO)
            .padding(Spacing.large)
    ) {
        HeaderView(
            viewLabel = viewLabel,
            onCloseDialog = onCloseDialog,
        )

        // Each state maps to exactly one content view, while the header above it is drawn in every
        // state, so the close icon is always available. Callbacks the current state does not use
        // are not passed down.
        when (uiState) {
            is ExportTemplateBadgeUiState.Loading -> LoaderView()
            is ExportTemplateBadgeUiState.Error -> ErrorView(
                message = uiState.message,
                showRetryButton = uiState.showRetryButton,
                onRetryClicked = onRetryClicked,
            )

            is ExportTemplateBadgeUiState.Success -> BadgeView(
                badgeUrl = uiState.badgeUrl,
                showBadgeDownloadButton = uiState.showBadgeDownloadButton,
                onDownloadBadgeClicked = onDownloadBadgeClicked,
            )

        }
    }
}

@Preview(showBackground = true)
@Composable
private fun HeaderPreview() {
    HeaderView(viewLabel = "Title", onCloseDialog = {})
}

@Composable
private fun HeaderView(
    viewLabel: String,
    onCloseDialog: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same width as the close icon, so the title stays centered
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.header_icon_size)))
        Text(
            text = viewLabel,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Spacing.small),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.title,
        )
        // The clickable sits on the icon itself, so the tap area is exactly header_icon_size
        // square. There is no content description, so accessibility services get no label for it.
        Icon(
            painter = painterResource(R.drawable.svg_ic_arrow_drop_up_2),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(R.dimen.header_icon_size))
                .clickable {
                    onCloseDialog()
                },
            tint = AppTheme.colors.icon,
        )
    }
}

@Composable
private fun BadgeView(
    badgeUrl: String,
    showBadgeDownloadButton: Boolean,
    onDownloadBadgeClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(vertical = Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The download button is shown above the image only when the state allows it. The image is
        // shown in either case.
        if (showBadgeDownloadButton) {
            IconTextButton(
                onClick = onDownloadBadgeClicked,
                title = stringResource(R.string.export_badge_dialog_download_badge),
                leadingIconResId = R.drawable.svg_ic_download,
            )

        }
        // Coil loads badgeUrl asynchronously and shows the placeholder drawable until the image
        // arrives. FillWidth scales the image to the full width while keeping its aspect ratio, so
        // a tall badge competes with the parent column's height cap.
        AsyncImage(
            model = badgeUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .border(dimensionResource(R.dimen.badge_border_width), AppTheme.colors.outline),
            placeholder = painterResource(R.drawable.badge_placeholder),
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    ErrorView(message = "Error", showRetryButton = true, onRetryClicked = {})
}

@Composable
private fun ErrorView(message: String, showRetryButton: Boolean, onRetryClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = message,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography.body,
        )
        // The retry action is a clickable Text in the primary color rather than a button. Because
        // padding comes before clickable, the padding lies outside the tap area, which covers only
        // the text itself.
        if (showRetryButton) {
            Text(
                text = stringResource(R.string.global_retry),
                modifier = Modifier
                    .padding(Spacing.medium)
                    .clickable {
                        onRetryClicked()
                    },
                color = AppTheme.colors.primary,
                style = AppTypography.body,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun ExportTemplateBadgeDialogPreviewHideDownloadBadge() {
    // Renders the Success state with the download button hidden. Unlike the preview below, it has
    // no AppMaterialTheme wrapper.
    ExportTemplateBadgeDialogView(
        viewLabel = "Title",
        uiState = ExportTemplateBadgeUiState.Success(
            badgeUrl = "",
            showBadgeDownloadButton = false,
        ),
        onCloseDialog = {},
    )
}

@Preview(name = "Light", showSystemUi = true)
@Preview(
    name = "Dark",
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL
)
@Composable
private fun ExportTemplateBadgeDialogPreviewShowDownloadBadge() {
    // The theme wrapper lets both the Light and the night-mode Dark preview resolve AppTheme
    // colors under their own uiMode.
    AppMaterialTheme {
        ExportTemplateBadgeDialogView(
            viewLabel = "Title",
            uiState = ExportTemplateBadgeUiState.Success(
                badgeUrl = "",
                showBadgeDownloadButton = true,
            ),
            onCloseDialog = {},
            onDownloadBadgeClicked = {},
        )
    }
}

@Composable
private fun LoaderView() {
    // The Box fills the width so that align(Alignment.Center) centers the spinner horizontally in
    // the dialog.
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(Spacing.large)
                .align(Alignment.Center),
            color = AppTheme.colors.primary,
        )
    }
}
