package com.valsafen.android.internal

/**
 * An integration that the player takes part in its work (ads, analytics ...).
 */
interface InternalIntegration
