/*
 * Opens a social media profile by starting a view intent for its URL, and does nothing when that
 * URL is null.
 */
package com.valsafen.android.internal.social

import android.content.Context
import android.content.Intent
import android.net.Uri

class DefaultSocialMediaNavigator {

    fun navigate(context: Context, socialMedia: SocialMedia) {
        val url = socialMedia.url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
}
