package com.valsafen.android.internal.person2

/** The lead-qualification repository under the name the person profile facade reads it by. */
typealias g0 = LeadQualificationRepository
