package com.valsafen.android.internal.registration

import com.dravono.apps.android.coreapi.type.Core_RegistrationTypeEnum
import javax.inject.Inject

/** How people register for an exhibitor's event: here, on an external page, or not at all. */
enum class RegistrationType { INTERNAL, EXTERNAL, NONE }

data class RegistrationInfo(val registrationType: RegistrationType, val externalRegistrationUrl: String?)

class RegistrationTypeConverter @Inject constructor() {
    /** A type this app does not know offers no registration. */
    fun toRegistrationType(type: Core_RegistrationTypeEnum): RegistrationType = when (type) {
        Core_RegistrationTypeEnum.INTERNAL -> RegistrationType.INTERNAL
        Core_RegistrationTypeEnum.EXTERNAL -> RegistrationType.EXTERNAL
        else -> RegistrationType.NONE
    }
}
