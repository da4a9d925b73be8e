package com.valsafen.android.internal.social

import androidx.annotation.DrawableRes
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import com.valsafen.android.internal.logging.Logger
import com.valsafen.android.internal.ui.R

/**
 * The social media types that can be used for social media URLs.
 *
 * @param drawableRes The drawable resource id for the icon of the social media.
 * @param profileUrl The profile url with a `%s` replacement variable for the profile id that should be used to generate a profile link; or `null` if no profile link can be generated for the social network.
 */
enum class SocialMediaType(@DrawableRes val drawableRes: Int, val profileUrl: String?) {
    DRIBBBLE(R.drawable.ic_social_dribbble, "https://dribbble.com/%s"),
    FACEBOOK(R.drawable.ic_social_facebook, "https://facebook.com/%s"),
    FLICKR(R.drawable.ic_social_flickr, "https://flickr.com/people/%s"),
    FOURSQUARE(R.drawable.ic_social_foursquare, "https://foursquare.com/%s"),
    GITHUB(R.drawable.ic_social_github, "https://github.com/%s"),
    GOOGLE_PLUS(R.drawable.ic_social_google_plus, "https://plus.google.com/+%s"),
    INSTAGRAM(R.drawable.ic_social_instagram, "https://instagram.com/%s"),
    LINKED_IN_PERSONAL(R.drawable.ic_social_linkedin, "https://www.linkedin.com/in/%s"),
    LINKED_IN_COMPANY(R.drawable.ic_social_linkedin, "https://www.linkedin.com/company/%s"),
    PINTEREST(R.drawable.ic_social_pinterest, "https://www.pinterest.com/%s"),
    /**
     * Null profileUrl: no profile link is built for this network.
     */
    SKYPE(R.drawable.ic_social_skype, null),
    SOUNDCLOUD(R.drawable.ic_social_soundcloud, "https://soundcloud.com/%s"),
    TUMBLR(R.drawable.ic_social_tumblr, "https://%s.tumblr.com"),
    TWITTER(R.drawable.ic_social_twitter, "https://x.com/%s"),
    VIADEO(R.drawable.ic_social_viadeo, "https://www.viadeo.com/fr/company/%s"),
    VIMEO(R.drawable.ic_social_vimeo, "https://vimeo.com/%s"),
    VINE(R.drawable.ic_social_vine, null),
    YOUTUBE(R.drawable.ic_social_youtube, "http://youtube.com/%s");

    companion object {
        /**
         * Every constant needs an entry here, or toGraphQlModel throws for it; both LinkedIn types
         * map to LINKEDIN.
         */
        private val TYPE_MAP = mapOf(
            DRIBBBLE to Core_SocialNetworkEnum.DRIBBBLE,
            FACEBOOK to Core_SocialNetworkEnum.FACEBOOK,
            FLICKR to Core_SocialNetworkEnum.FLICKR,
            FOURSQUARE to Core_SocialNetworkEnum.FOURSQUARE,
            GITHUB to Core_SocialNetworkEnum.GITHUB,
            GOOGLE_PLUS to Core_SocialNetworkEnum.GOOGLEPLUS,
            INSTAGRAM to Core_SocialNetworkEnum.INSTAGRAM,
            LINKED_IN_PERSONAL to Core_SocialNetworkEnum.LINKEDIN,
            LINKED_IN_COMPANY to Core_SocialNetworkEnum.LINKEDIN,
            PINTEREST to Core_SocialNetworkEnum.PINTEREST,
            SKYPE to Core_SocialNetworkEnum.SKYPE,
            TUMBLR to Core_SocialNetworkEnum.TUMBLR,
            TWITTER to Core_SocialNetworkEnum.TWITTER,
            VIADEO to Core_SocialNetworkEnum.VIADEO,
            VIMEO to Core_SocialNetworkEnum.VIMEO,
            YOUTUBE to Core_SocialNetworkEnum.YOUTUBE,
            VINE to Core_SocialNetworkEnum.VINE,
            SOUNDCLOUD to Core_SocialNetworkEnum.SOUNDCLOUD,
        )

        /**
         * Returns null, with an error logged, when no entry maps to type; isCompany only matters
         * for LINKEDIN, the one value shared by two entries.
         */
        fun findByNetwork(type: Core_SocialNetworkEnum, isCompany: Boolean): SocialMediaType? {
            val resultMaps = TYPE_MAP.filterValues { it == type }
            return if (resultMaps.size == 1) {
                // A single match is returned regardless of isCompany.
                resultMaps.keys.first()
            } else if (resultMaps.size > 1 && type === Core_SocialNetworkEnum.LINKEDIN) {
                // LinkedIn maps to both a personal and a company profile type
                if (isCompany) LINKED_IN_COMPANY else LINKED_IN_PERSONAL
            } else {
                Logger.logError("Didn't find mapping for social media type: $type")
                null
            }
        }
    }

    /**
     * Throws IllegalStateException for any constant missing from TYPE_MAP.
     */
    fun toGraphQlModel(): Core_SocialNetworkEnum =
        TYPE_MAP[this] ?: throw IllegalStateException("Didn't find mapping for social media type: $this")
}
