package com.valsafen.android.internal.errors

/** The action needs a signed-in user. */
class NotLoggedInException : IllegalStateException("The user is not logged in")
