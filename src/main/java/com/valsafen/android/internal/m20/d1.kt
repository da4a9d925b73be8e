package com.valsafen.android.internal.m20

/** The person repository under the name the profile's view model uses. */
typealias d1 = com.valsafen.android.internal.person2.PersonRepository
