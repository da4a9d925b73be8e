/*
 * Fetches the application config from the core client and keeps its six policy and support URLs.
 * firstOrError takes the first emission and fails the Single if the source completes without one.
 */
package com.valsafen.android.internal.factories

import com.dravono.apps.core.data.model.AppConfig
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/** The backend's application config: h() fetches it. */
class k @Inject constructor(private val client: CoreApolloClient) {
    fun h(): Single<AppConfig> = client.getApplicationConfig().firstOrError().map { data ->
        with(data.applicationConfig) {
            AppConfig(termsOfUseUrl, supportUrl, resourceCenterUrl, cookiePolicyUrl, legalNoticeUrl, privacyPolicyUrl)
        }
    }
}
