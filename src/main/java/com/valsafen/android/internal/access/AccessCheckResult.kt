package com.valsafen.android.internal.access

/** Whether the user may do an action; a denial carries the error that tells why. */
sealed class AccessCheckResult

class AccessDenied(val error: Throwable) : AccessCheckResult()

object AccessGranted : AccessCheckResult()
