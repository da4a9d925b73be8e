package com.valsafen.android.internal.qualification

/** The form's start parameters under their short name. */
typealias l = QualificationFormInitParams
