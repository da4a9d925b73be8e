package com.valsafen.android.internal.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.theme.AppTheme

/**
 * The text beside a profile icon: the name, then the subtitle and description lines when present.
 */
@Composable
fun ExhibitorAdvertisement(name: String, subtitle: String?, description: String?, modifier: Modifier = Modifier) {
    Column(modifier.padding(start = 12.dp)) {
        Text(name, color = AppTheme.colors.text, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        for (line in listOfNotNull(subtitle, description).filter { it.isNotBlank() }) {
            Text(line, color = AppTheme.colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
