/*
 * Maps a RegistrationSettings API fragment to RegistrationInfo. The registration type is converted
 * through RegistrationTypeConverter, and the external registration URL is copied unchanged.
 */
package com.valsafen.android.internal.exhibitor2

import com.dravono.apps.android.coreapi.fragment.RegistrationSettings
import com.valsafen.android.internal.registration.RegistrationInfo
import com.valsafen.android.internal.registration.RegistrationTypeConverter
import javax.inject.Inject

class RegistrationSettingsConverter
    @Inject constructor(
        private val registrationTypeConverter: RegistrationTypeConverter,
    ) {
        fun toRegistrationInfo(fragment: RegistrationSettings) =
            RegistrationInfo(
                registrationType = registrationTypeConverter.toRegistrationType(fragment.type),
                externalRegistrationUrl = fragment.externalRegistrationUrl,
            )
    }
