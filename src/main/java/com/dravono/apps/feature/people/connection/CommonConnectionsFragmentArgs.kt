/*
 * Carries the single required userId navigation argument for the common-connections screen and
 * converts it to and from a Bundle or a SavedStateHandle. Both readers reject a missing or null
 * userId with IllegalArgumentException, so a built instance always holds a non-null id, and the
 * writers use the same "userId" key the readers check.
 */
package com.dravono.apps.feature.people.connection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommonConnectionsFragmentArgs(
    val userId: String
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userId", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonConnectionsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // unparceled values resolve against it.
            bundle.classLoader = CommonConnectionsFragmentArgs::class.java.classLoader
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                // A present key can still map to null, so that case is rejected separately from a
                // missing key.
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return CommonConnectionsFragmentArgs(
                userId = __userId
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommonConnectionsFragmentArgs {
            val __userId : String?
            if (savedStateHandle.contains("userId")) {
                // The indexed get yields null for a null-valued entry, and the check below turns
                // that into an exception.
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return CommonConnectionsFragmentArgs(
                userId = __userId
            )
        }
    }
}
