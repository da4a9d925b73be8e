/*
 * Shows two full-width buttons stacked in a padded column. Each button only calls the callback it
 * is given, so the caller decides where either choice leads.
 */
package com.valsafen.android.internal.cb0

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.common.R

/** The choices after a code is scanned offline: open the scan to qualify it, or see the pending scans. */
@Composable
fun a(onOpenToQualifyClick: () -> Unit, onSeeMyPendingScansClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The filled button comes first, for opening the scan to qualify it.
        Button(onClick = onOpenToQualifyClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.offline_scan_open_to_qualify))
        }
        // The outlined button sits below it, for the pending scans.
        OutlinedButton(onClick = onSeeMyPendingScansClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.offline_scan_see_pending_scans))
        }
    }
}
