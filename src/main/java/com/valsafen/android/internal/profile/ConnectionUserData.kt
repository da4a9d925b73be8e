/*
 * Holds a converted connection: the public profile, the connection details and the person
 * interface.
 */
package com.valsafen.android.internal.profile

data class ConnectionUserData(
    val publicUserData: PublicUserData,
    val connection: ConnectionData,
    val personInterface: PersonInterface
)
