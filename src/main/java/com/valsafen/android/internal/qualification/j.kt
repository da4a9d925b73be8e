package com.valsafen.android.internal.qualification

/** The form-field converter under its short name. */
typealias j = QualificationFormFieldToUiConverter
