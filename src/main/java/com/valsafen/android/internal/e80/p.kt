package com.valsafen.android.internal.e80

/** The user-terms dialog state under the name UserTermsComposeView uses. */
typealias p = com.valsafen.android.internal.state.UserTermsState
