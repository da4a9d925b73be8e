/*
 * Push notification with an id and an optional message, icon and deep link.
 */
package com.valsafen.android.internal.notification

data class PushNotification(
    val id: String,
    override val title: String,
    override val message: String?,
    val icon: String?,
    val deepLink: String?,
) : Notification()
