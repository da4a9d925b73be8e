package com.valsafen.android.internal.appstate

import android.content.Context
import android.net.ConnectivityManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The device's state as the app needs it: whether the network can be reached now. */
class AppStateManager @Inject constructor(@ApplicationContext private val context: Context) {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true

    /** The scan's name for [isNetworkAvailable]. */
    fun isOnline(): Boolean = isNetworkAvailable()
}
