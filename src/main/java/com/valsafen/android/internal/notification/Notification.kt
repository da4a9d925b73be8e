/*
 * Sealed base in which each notification subtype must give a title, while its message may be null.
 */
package com.valsafen.android.internal.notification

sealed class Notification {
    abstract val title: String
    abstract val message: String?
}
