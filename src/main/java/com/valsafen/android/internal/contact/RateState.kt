package com.valsafen.android.internal.contact

/** Whether the user has rated the contact yet, as the rate hint shows it. */
enum class RateState { NOT_RATED, RATED }
