package com.valsafen.android.internal.qualification

import com.dravono.apps.feature.qualifiers.QualificationMode

/**
 * QualificationRoute passes these unchanged to qualificationScreen.
 */
data class QualificationFormInitParams(
    val mode: QualificationMode,
    val connectionId: String,
) {
    fun e(): String = connectionId
    fun f(): QualificationMode = mode
}
