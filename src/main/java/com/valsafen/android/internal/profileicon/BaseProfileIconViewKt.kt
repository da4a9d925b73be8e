/*
 * Shows a profile image inside a Row when an image URL is present; otherwise it hands the space to
 * caller-supplied placeholder content. The preview renders the placeholder branch with empty
 * content.
 */
package com.valsafen.android.internal.profileicon

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.components.ProfileImage
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.resources.R

@Composable
fun BaseProfileIconView(
    modifier: Modifier,
    imageUrl: String?,
    @DimenRes profileIconSize: Int,
    placeholderContent: @Composable () -> Unit,
) {
    Row(modifier = modifier) {
        // Only null selects the placeholder slot. Any non-null URL goes to ProfileImage together
        // with the shared placeholder drawable and the size resource.
        if (imageUrl != null) {
            ProfileImage(imageUrl, R.drawable.ic_profile_placeholder, profileIconSize)
        } else {
            placeholderContent()
        }
    }
}

@Preview
@Composable
fun BaseProfileIconViewPreview() {
    contentInAppThemeForPreview {
        BaseProfileIconView(
            modifier = Modifier,
            imageUrl = null,
            profileIconSize = 0,
            placeholderContent = {},
        )
    }
}
