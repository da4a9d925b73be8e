/*
 * Declares a file-private storage key name for the session id.
 */
package com.valsafen.android.internal.analyticsevents

private const val SESSION_KEY_STORAGE = "sessionId"
