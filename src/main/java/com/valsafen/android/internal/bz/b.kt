package com.valsafen.android.internal.bz

/** The Me screen's links. */
enum class b { TERMS_OF_USE, CONTACT_US, RESOURCE_CENTER, COOKIE_POLICY, LEGAL_NOTICE, PRIVACY_POLICY }
