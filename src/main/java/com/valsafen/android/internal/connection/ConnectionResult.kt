/*
 * Holds the outcome of resolving a scanned code: a built connection, or an error whose code may be
 * null.
 */
package com.valsafen.android.internal.connection

import com.valsafen.android.internal.model.Connection
import com.valsafen.android.internal.model.ConnectionErrorCode

sealed class ConnectionResult {

    data class Successful(
        val connection: Connection
    ) : ConnectionResult()

    data class Error(
        val errorCode: ConnectionErrorCode?
    ) : ConnectionResult()
}
