/*
 * Lays out the sheet as one full-width column with small spacing: a title, a message, one status
 * row per service built by ServiceStatus, and a close button aligned to the end. The composable
 * holds no state of its own. The caller passes both enabled flags and all three callbacks, so it
 * decides what each click does, and the sheet redraws when the flags change.
 */
package com.valsafen.android.internal.locationsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valsafen.android.internal.buttons.FilledButtonMedium
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/**
 * The sheet's content: the status of location and Bluetooth, each with a button that turns it on
 * while it is off, and a close button.
 */
@Composable
internal fun LocationAndBluetoothContent(
    locationEnabled: Boolean,
    bluetoothEnabled: Boolean,
    onEnableLocationClicked: () -> Unit,
    onEnableBluetoothClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppSpacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        Text(
            text = stringResource(R.string.location_bluetooth_title),
            color = AppTheme.colors.textPrimary,
            style = AppColors.titleStyle,
        )
        Text(text = stringResource(R.string.location_bluetooth_message), color = AppTheme.colors.textSecondary)
        // While locationEnabled is false this row shows a button that calls
        // onEnableLocationClicked. Once it is true, the row shows the enabled label instead.
        ServiceStatus(stringResource(R.string.location_bluetooth_location), locationEnabled, onEnableLocationClicked)
        ServiceStatus(stringResource(R.string.location_bluetooth_bluetooth), bluetoothEnabled, onEnableBluetoothClicked)
        TextButton(onClick = onCloseButtonClicked, modifier = Modifier.align(Alignment.End)) {
            Text(text = stringResource(R.string.location_bluetooth_close))
        }
    }
}

/**
 * Builds one service row. The name takes all the width left over through weight(1f), which pushes
 * the status to the row's end. The enabled flag picks exactly one of two things: a plain label
 * when the service is on, or a button wired to onEnableClicked when it is off. So an enabled
 * service offers nothing to click.
 */
@Composable
private fun ServiceStatus(name: String, enabled: Boolean, onEnableClicked: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = name, color = AppTheme.colors.textPrimary, modifier = Modifier.weight(1f))
        if (enabled) {
            Text(text = stringResource(R.string.location_bluetooth_enabled), color = AppTheme.colors.textSecondary)
        } else {
            FilledButtonMedium(onClick = onEnableClicked, text = stringResource(R.string.location_bluetooth_enable))
        }
    }
}
