package com.dravono.apps.core.data.model

/** The backend's application config: the URLs of the app's legal and help pages, each null when not set. */
data class AppConfig(
    val termsOfUseUrl: String?,
    val appSupportUrl: String?,
    val resourceCenterUrl: String?,
    val cookiePolicyUrl: String?,
    val legalNoticeUrl: String?,
    val privacyPolicyUrl: String?,
)
