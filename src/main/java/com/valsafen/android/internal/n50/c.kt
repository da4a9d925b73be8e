/*
 * Composes a stateless full-screen permission explanation. A centred column on the surface colour
 * shows the permission's title and description from string resources. Below them come a full-width
 * allow button that calls onConfirm and a not-now text button that calls onDismiss, and the caller
 * decides what each leads to.
 */
package com.valsafen.android.internal.n50

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dravono.apps.android.R

/** The permission info screen: what the permission is for, then allow or not now. */
@Composable
fun c(permissionInfo: PermissionInfo, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // spacedBy with CenterVertically puts 16 dp between the children and centres the whole group
    // vertically when it is shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title and description are resource ids, so the texts follow the device language
        // while PermissionInfo picks which ones.
        Text(stringResource(permissionInfo.title), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(stringResource(permissionInfo.description), textAlign = TextAlign.Center)
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.permission_allow))
        }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.permission_not_now))
        }
    }
}
