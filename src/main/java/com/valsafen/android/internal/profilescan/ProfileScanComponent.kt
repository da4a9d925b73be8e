/*
 * Builds the screen shown after a profile is scanned. It shows a title, contact details, a qualify
 * area and a view-profile button, either inline or inside a modal bottom sheet.
 * ProfileScanComponentDialog places ProfileScanComponent in the sheet. ProfileScanComponent passes
 * the qualify area to ProfileScanQualifyAction, which chooses a button or a status line from the
 * sheet's mainAction. No state is kept here: both click callbacks pass straight through to the
 * buttons, and the previews build their sample data with createDefaultProfile.
 */
package com.valsafen.android.internal.profilescan

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravono.apps.feature.scan.qrcode.QualifyAction
import com.dravono.apps.feature.scan.qrcode.QualifyAction.LeadAlreadyQualified
import com.dravono.apps.feature.scan.qrcode.QualifyAction.Qualify
import com.valsafen.android.internal.buttons.FilledButtonMedium
import com.valsafen.android.internal.buttons.GhostButtonMedium
import com.valsafen.android.internal.contact.ContactInfo
import com.valsafen.android.internal.designsystem.AppMaterialTheme
import com.valsafen.android.internal.designsystem.ProfileDetailsView
import com.valsafen.android.internal.components.ProfileDetailsViewWithIcon
import com.valsafen.android.internal.profilesheet.ProfileSheet
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography

/**
 * Medium padding is appended to the caller's modifier. Children are spaced by AppSpacing.medium
 * and centred horizontally, so the view-profile button always sits last, below the qualify area.
 */
@Composable
fun ProfileScanComponent(
    modifier: Modifier = Modifier,
    profileSheet: ProfileSheet,
    onQualifyClick: () -> Unit,
    onViewProfileClick: () -> Unit,
) {
    Column(
        modifier = modifier.padding(AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title is held to one line and ellipsized, so a long title cannot push the details
        // and buttons down.
        Text(
            text = profileSheet.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.title,
        )
        ProfileDetailsView(contactInfo = profileSheet.contactInfo)
        // The content of this slot depends only on profileSheet.mainAction; onQualifyClick is used
        // only when a qualify button is shown.
        ProfileScanQualifyAction(
            mainAction = profileSheet.mainAction,
            onQualifyClick = onQualifyClick
        )
        GhostButtonMedium(
            onClick = onViewProfileClick,
            text = stringResource(R.string.view_profile),
        )
    }
}
@Preview
@Composable
private fun ProfileScanComponentWithQualifyPreview() {
    AppMaterialTheme {
        ProfileScanComponent(
            profileSheet = createDefaultProfile(),
            onQualifyClick = {},
            onViewProfileClick = {},
        )
    }
}
/**
 * Picks between the two shown QualifyAction cases. A lead that is already qualified gets an icon
 * and a label instead of a button, so onQualifyClick cannot be triggered for it.
 */
@Composable
fun ProfileScanQualifyAction(
    mainAction: QualifyAction,
    onQualifyClick: () -> Unit,
) {
    when (mainAction) {
        // Qualify is matched by equality rather than by type, while LeadAlreadyQualified carries a
        // byMe flag and is matched with is.
        Qualify -> FilledButtonMedium(
            modifier = Modifier.fillMaxWidth(),
            onClick = onQualifyClick,
            text = stringResource(R.string.qualify),
        )
        is LeadAlreadyQualified -> ProfileDetailsViewWithIcon(
            icon = R.drawable.ic_qualified_alert,
            text = stringResource(getQualifyLabelRes(mainAction)),
        )
    }
}
/**
 * byMe is true here, so the label resolves to lead_already_qualified_by_me.
 */
@Preview
@Composable
private fun ProfileScanComponentWithAlertByMePreview() {
    ProfileScanComponent(
        profileSheet = createDefaultProfile(LeadAlreadyQualified(true)),
        onQualifyClick = {},
        onViewProfileClick = {},
    )
}
/**
 * byMe is false here, so the label resolves to lead_already_qualified_by_others.
 */
@Preview
@Composable
private fun ProfileScanComponentWithAlertByOthersPreview() {
    ProfileScanComponent(
        profileSheet = createDefaultProfile(LeadAlreadyQualified(false)),
        onQualifyClick = {},
        onViewProfileClick = {},
    )
}
@Preview
@Composable
private fun ProfileScanComponentDialogPreview() {
    ProfileScanComponentDialog(
        onBottomSheetDismiss = {},
        onQualifyClick = {},
        onViewProfileClick = {},
        profileSheet = createDefaultProfile(),
    )
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScanComponentDialog(
    onBottomSheetDismiss: () -> Unit,
    onQualifyClick: () -> Unit,
    onViewProfileClick: () -> Unit,
    profileSheet: ProfileSheet,
) {
    // skipPartiallyExpanded = true opens the sheet straight to full height with no half-open
    // state. An empty dragHandle removes the handle, and zero tonal elevation keeps the background
    // colour untinted.
    ModalBottomSheet(
        onDismissRequest = { onBottomSheetDismiss() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.background,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        // navigationBarsPadding keeps the buttons above the system navigation bar inside the
        // edge-to-edge sheet.
        Box(
            Modifier.navigationBarsPadding(),
            contentAlignment = Alignment.Center,
        ) {
            ProfileScanComponent(
                profileSheet = profileSheet,
                onQualifyClick = onQualifyClick,
                onViewProfileClick = onViewProfileClick,
            )
        }
    }
}
// Sample profile shown by the previews.
@Composable
private fun createDefaultProfile(
    mainAction: QualifyAction = Qualify,
) = ProfileSheet(
    title = stringResource(R.string.profile_scan_title),
    contactInfo = ContactInfo(
        "Janusz",
        "Januszowy 2 2 23 323 2 323 23 2 32 23 23 232 3 32232323 32 23 23",
        "Position1 3232323232 32 323 555 555555 5",
        "Company",
        null,
    ),
    mainAction = mainAction,
)
@StringRes
private fun getQualifyLabelRes(alreadyQualified: LeadAlreadyQualified): Int =
    if (alreadyQualified.byMe) R.string.lead_already_qualified_by_me else R.string.lead_already_qualified_by_others
