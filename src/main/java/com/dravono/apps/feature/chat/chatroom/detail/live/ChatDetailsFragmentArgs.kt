/*
 * Carries the one required channelId argument and converts it to and from a Bundle and a
 * SavedStateHandle, always under the same "channelId" key. Both readers reject a missing key or a
 * null value with IllegalArgumentException, since the argument has no default.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatDetailsFragmentArgs(
    val channelId: String,
) : NavArgs {
    /**
     * A bundle built here always passes the checks in fromBundle, because it writes the same key
     * with a non-null value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["channelId"] = this.channelId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatDetailsFragmentArgs {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(ChatDetailsFragmentArgs::class.java.classLoader)
            val __channelId : String
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId") ?: throw
                        IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return ChatDetailsFragmentArgs(__channelId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatDetailsFragmentArgs {
            // Declared nullable because the handle may hold null under the key; after the check
            // below it is smart-cast to String for the constructor.
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return ChatDetailsFragmentArgs(__channelId)
        }
    }
}
