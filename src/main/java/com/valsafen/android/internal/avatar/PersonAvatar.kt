package com.valsafen.android.internal.avatar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.icon.ProfileIcon
import com.valsafen.android.internal.profileicon.OnlineIndicator

/** A person's round picture (or initials), with the online dot at its lower end while [isOnline]. */
@Composable
fun PersonAvatar(modifier: Modifier, name: String, pictureUrl: String?, isOnline: Boolean) {
    Box(modifier) {
        ProfileIcon(Modifier.align(Alignment.Center), name, pictureUrl)
        if (isOnline) {
            OnlineIndicator(Modifier.align(Alignment.BottomEnd), size = 10.dp)
        }
    }
}
