package com.valsafen.android.internal.ua0

/** The form's start parameters under the name the activity uses. */
typealias l = com.valsafen.android.internal.qualification.QualificationFormInitParams
