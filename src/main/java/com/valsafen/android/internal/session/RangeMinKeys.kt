package com.valsafen.android.internal.session

import com.valsafen.android.internal.h60.a
import javax.inject.Inject

/** The bookmark use case's view of the session: whether a user is signed in. */
class RangeMinKeys @Inject constructor(private val sessionManager: SessionManager) {
    fun isLoggedIn(): Boolean = sessionManager.sessionMode == a.LOGGED_IN
}
