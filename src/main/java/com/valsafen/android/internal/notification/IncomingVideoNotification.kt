/*
 * Notification for an incoming video call that names the caller, and its message is always null.
 */
package com.valsafen.android.internal.notification

data class IncomingVideoNotification(
      val callerId: String,
      val callerDisplayName: String,
      override val title: String,
) : Notification() {
      override val message: String? = null
}
